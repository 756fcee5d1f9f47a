/*
 * Shows seven menu labels inflated from menu_text_layout, hidden at first. animation stores a
 * click callback and runs the same entry animation on each label with staggered start delays;
 * animationOut plays per-label exit animations that reuse the button exit resources. onClick
 * forwards a clicked view to the callback type shared with MenuImageLayout, so animation must have
 * run before any click reaches it.
 */
package com.telvanor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvanor.R;

public class MenuTextLayout extends RelativeLayout implements View.OnClickListener {

    private TextView mTextView1;
    private TextView mTextView2;
    private TextView mTextView3;
    private TextView mTextView4;
    private TextView mTextView5;
    private TextView mTextView6;
    private TextView mTextView7;
    
    private MenuImageLayout.ViewClickCallback mCallback;
    
    private Context mContext = null;

    /**
     * Skips init, leaving every TextView field null.
     */
    public MenuTextLayout(Context context) {
        super(context);
    }

    public MenuTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public MenuTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs);
    }

    /**
     * attachToRoot is true, so the text views become children of this layout and findViewById
     * resolves them; a missing id leaves the field null until startAnimation is called on it.
     */
    public void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.menu_text_layout, this, true);
        mTextView1 = (TextView)findViewById(R.id.text1);
        mTextView2 = (TextView)findViewById(R.id.text2);
        mTextView3 = (TextView)findViewById(R.id.text3);
        mTextView4 = (TextView)findViewById(R.id.text4);
        mTextView5 = (TextView)findViewById(R.id.text5);
        mTextView6 = (TextView)findViewById(R.id.text6);
        mTextView7 = (TextView)findViewById(R.id.text7);
        
        setVisibility(View.GONE);
        mContext = context;
    }

    /**
     * Each label loads its own Animation so each can carry its own start offset; a single shared
     * instance would hold one offset for all seven.
     */
    public void animation(Context context, MenuImageLayout.ViewClickCallback callback) {
    	this.mCallback = callback;
        Animation animationscale1 = AnimationUtils.loadAnimation(mContext, R.anim.menu_animation_text1);
        // Offsets are milliseconds and fall from 500 for text1 to 400 for text7, so text7 starts
        // first and text1 last, 100 ms later; texts 2 and 3 share 480 and start together.
        animationscale1.setStartOffset(500);
        Animation animationscale2 = AnimationUtils.loadAnimation(mContext, R.anim.menu_animation_text1);
        animationscale2.setStartOffset(480);
        Animation animationscale3 = AnimationUtils.loadAnimation(mContext, R.anim.menu_animation_text1);
        animationscale3.setStartOffset(480);
        Animation animationscale4 = AnimationUtils.loadAnimation(mContext, R.anim.menu_animation_text1);
        animationscale4.setStartOffset(460);
        Animation animationscale5 = AnimationUtils.loadAnimation(mContext, R.anim.menu_animation_text1);
        animationscale5.setStartOffset(440);
        Animation animationscale6 = AnimationUtils.loadAnimation(mContext, R.anim.menu_animation_text1);
        animationscale6.setStartOffset(420);
        Animation animationscale7 = AnimationUtils.loadAnimation(mContext, R.anim.menu_animation_text1);
        animationscale7.setStartOffset(400);

        // startAnimation replaces any animation already running on a label, so a repeated call
        // restarts the whole sequence.
        mTextView1.startAnimation(animationscale1);
        mTextView2.startAnimation(animationscale2);
        mTextView3.startAnimation(animationscale3);
        mTextView4.startAnimation(animationscale4);
        mTextView5.startAnimation(animationscale5);
        mTextView6.startAnimation(animationscale6);
        mTextView7.startAnimation(animationscale7);
        
        
        @SuppressWarnings("unused")
		Animation button1_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button1_in);
        @SuppressWarnings("unused")
		Animation button2_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button2_in);
        @SuppressWarnings("unused")
		Animation button3_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button3_in);
        @SuppressWarnings("unused")
		Animation button4_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button4_in);
        @SuppressWarnings("unused")
		Animation button5_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button5_in);
        @SuppressWarnings("unused")
		Animation button6_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button6_in);
        
    }

    /**
     * Text 7 reuses menu_button6_out, so texts 6 and 7 leave with the same motion; visibility and
     * the callback are left unchanged.
     */
    public void animationOut() {
        Animation button1_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button1_out);
        mTextView1.startAnimation(button1_an);
        Animation button2_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button2_out);
        mTextView2.startAnimation(button2_an);
        Animation button3_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button3_out);
        mTextView3.startAnimation(button3_an);
        Animation button4_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button4_out);
        mTextView4.startAnimation(button4_an);
        Animation button5_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button5_out);
        mTextView5.startAnimation(button5_an);

        Animation button6_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button6_out);
        mTextView6.startAnimation(button6_an);
        Animation button7_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button6_out);
        mTextView7.startAnimation(button7_an);
    }

	@Override
	public void onClick(View v) {
		// Always passes id 0, so a callback can only tell labels apart by the view; mCallback is
		// null until animation runs.
		this.mCallback.viewOnclick(v, 0);
		
	}
}
