/*
 * Extends WebView so that every touch event first passes through a GestureDetector and then
 * through the normal WebView handling; the detector's listener turns a horizontal fling into
 * history navigation with goBack or goForward.
 */
package com.telvanor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {

	private Context mContext;
    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // onGestureListener is assigned by its field initializer before this body runs, so the
        // detector gets a non-null listener.
        gestureDetector = new GestureDetector(getContext(), this.onGestureListener);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        gestureDetector = new GestureDetector(getContext(),this.onGestureListener);
    }
    
    public MyWebView(Context context) { 
        super(context); 
        mContext = context;
        gestureDetector = new GestureDetector(getContext(),this.onGestureListener);
        
    } 
    
    private GestureDetector gestureDetector;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector's result is ignored and the event always goes on to the WebView, so
        // scrolling and link taps keep working alongside swipe detection.
        gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {


        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;

        }

        @Override
        public void onLongPress(MotionEvent e) {

        }


        // A horizontal swipe of more than 100px to the right goes back, to the left goes forward.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,float velocityX, float velocityY) {
            float oldX = e1.getX();
            float oldY = e1.getY();
            float newX = e2.getX();
            float newY = e2.getY();
            // Only horizontal distance counts: moving from x=300 to x=150 gives 150 > 100 and
            // calls goForward, while a move of exactly 100 does nothing.
            if ((newX - oldX) > 100) {
                goBack();
            }else if((oldX - newX) > 100) {
                goForward();
            }
            // true is returned even when neither branch ran, but onTouchEvent ignores it.
            return true;
        }
    };

}
