/*
 * Hosts seven RippleLayout buttons inflated from menu_image_layout and starts hidden. A caller
 * shows it and calls animation, which stores the click callback and starts an entry animation on
 * each button; animationOut starts the exit animations. Every button reports a finished ripple to
 * rippleFinish, which forwards its id to that callback, so animation must run before any ripple
 * finishes.
 */
package com.telvanor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.telvanor.R;

public class MenuImageLayout extends RelativeLayout implements RippleLayout.RippleFinishListener {

    private RippleLayout mButton1;
    private RippleLayout mButton2;
    private RippleLayout mButton3;
    private RippleLayout mButton4;
    private RippleLayout mButton5;
    private RippleLayout mButton6;
    private RippleLayout mButton7;

    private ViewClickCallback mCallback;
    
    private Context mContext = null;

    /**
     * Skips init, so no children are inflated and the button fields stay null.
     */
    public MenuImageLayout(Context context) {
        super(context);
    }

    public MenuImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public MenuImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs);
    }

    /**
     * attachToRoot is true, so the inflated buttons become children of this view and findViewById
     * finds them; a missing id leaves null and the listener call below throws.
     */
    public void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.menu_image_layout, this, true);
        mButton1 = (RippleLayout)findViewById(R.id.button1);
        mButton2 = (RippleLayout)findViewById(R.id.button2);
        mButton3 = (RippleLayout)findViewById(R.id.button3);
        mButton4 = (RippleLayout)findViewById(R.id.button4);
        mButton5 = (RippleLayout)findViewById(R.id.button5);
        mButton6 = (RippleLayout)findViewById(R.id.button6);
        mButton7 = (RippleLayout)findViewById(R.id.button7);
        
        // One shared listener for all seven buttons; rippleFinish tells them apart only by id.
        mButton1.setRippleFinishListener(this);
        mButton2.setRippleFinishListener(this);
        mButton3.setRippleFinishListener(this);
        mButton4.setRippleFinishListener(this);
        mButton5.setRippleFinishListener(this);
        mButton6.setRippleFinishListener(this);
        mButton7.setRippleFinishListener(this);
        
        // Neither animation method changes visibility, so the caller must show the layout itself.
        setVisibility(View.GONE);
        mContext = context;
    }

    /**
     * Replaces any earlier callback. Button 3 reuses menu_button2_in, button 6 loads
     * menu_button6_in and button 7 loads menu_button5_in.
     */
    public void animation(Context context, ViewClickCallback callback) {
    	this.mCallback = callback;
        Animation button1_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button1_in);
        mButton1.startAnimation(button1_an);

        Animation button2_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button2_in);
        mButton2.startAnimation(button2_an);
        Animation button3_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button2_in);
        mButton3.startAnimation(button3_an);
        Animation button4_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button3_in);
        mButton4.startAnimation(button4_an);
        Animation button5_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button4_in);
        mButton5.startAnimation(button5_an);

        Animation button7_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button6_in);
        mButton6.startAnimation(button7_an);
        Animation button6_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button5_in);
        mButton7.startAnimation(button6_an);
    }

    /**
     * Leaves visibility and the callback as they are, so a ripple finishing later still reaches
     * the callback; button 7 reuses menu_button6_out.
     */
    public void animationOut() {
        Animation button1_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button1_out);
        mButton1.startAnimation(button1_an);
        Animation button2_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button2_out);
        mButton2.startAnimation(button2_an);
        Animation button3_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button3_out);
        mButton3.startAnimation(button3_an);
        Animation button4_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button4_out);
        mButton4.startAnimation(button4_an);
        Animation button5_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button5_out);
        mButton5.startAnimation(button5_an);

        Animation button6_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button6_out);
        mButton6.startAnimation(button6_an);
        Animation button7_an = AnimationUtils.loadAnimation(mContext, R.anim.menu_button6_out);
        mButton7.startAnimation(button7_an);
    }

    @Override
    public void rippleFinish(int id) {
    	// The view argument is always null here, so the callback must rely on id; mCallback is
    	// null until animation runs.
    	mCallback.viewOnclick(null,id);
    }
    
    /**
     * MenuTextLayout uses it too, passing the clicked view with id 0.
     */
    public interface ViewClickCallback {
        public void viewOnclick(View view, int id);
    }
}
