/*
 * Draws an interactive dive-profile chart from the shared MajorLogInfo singleton and writes the
 * edited values back as the user drags. onMeasure turns the stored depth and total time into the
 * pixel coordinates mY and mX2. onDraw builds the profile from those coordinates and draws icons
 * and labels, and its label helpers turn the pixels back into metres and minutes and store them in
 * MajorLogInfo. Touch handling hit-tests the diver icon placed at (mX2, mY) by the last draw.
 * moveTo then clamps the drag point into mY and mX2 and invalidates, so the next draw recomputes
 * everything.
 */
package com.telvanor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telvanor.R;
import com.telvanor.model.MajorLogInfo;

@SuppressLint({ "ResourceAsColor", "DrawAllocation" }) 
public class DrawView extends View { 
	public int mX1;//第一个点x坐标，对不同状况下值不一
	public int mX2;//第二个点x坐标，对不同状况下值不一
	public int mX3;//第三个点x坐标，对不同状况下值不一
	public int startX;//起点X坐标，随背景图减少而变动
	public int mX4 = 50;//第三个点相对第二个点的x偏移
	public float mY;//最深处y坐标
	// Top-left corner of the diver icon from the last onDraw; isInTargetZone hit-tests against
	// these, so before the first draw they are 0.
	public int imgX;
	public int imgY; 
	private int safeHeight;//安全停留时间高度上限
	private int leftLinH;//初始背景图高度
	int radiusWidth;//虚线圆圈宽
	int radiusHeight;//虚线圆圈长
	
	// MAX_DEPTH metres span the vertical range from the safety-stop line down to maxHeight, and
	// MAX_TIME minutes span the horizontal range from mX1 to the right edge.
	private int MAX_DEPTH = 50; 
	private int MAX_TIME = 90; 
	// Lowest y the bottom segment may reach, set in onMeasure; moveTo clamps mY to it.
	private int maxHeight; 
	private float textSize;//文字大小
	// Set on ACTION_DOWN and read on ACTION_MOVE, so a drag only moves the profile if it started
	// on the diver icon.
	private boolean inTargetZone;
	
    // This constructor does not call init, so textSize, startX and mX1 stay 0 when it is used.
    public DrawView(Context context) { 
        super(context); 
      
    } 
    public DrawView(Context context, AttributeSet attrs) { 
    	super(context, attrs); 
    	init(context);
    } 
    public DrawView(Context context, AttributeSet attrs, int defStyle) { 
    	super(context, attrs, defStyle); 
    	init(context);	
    }
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// These values depend on drawable sizes and the measured height, so they are recomputed on
		// every measure pass.
		safeHeight = getResources().getDrawable(R.drawable.majorsharelog_depth).getMinimumHeight() / 2 + 10; //安全停留时间y坐标上限
		maxHeight = getMeasuredHeight() - getResources().getDrawable(R.drawable.majorsharelog_depth).getMinimumHeight() / 2 - 5; //最深y坐标下限	
		int defultH = getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumHeight() + 10; //初始起点
		
		// Linear map from depth to y, where 0 gives safeHeight + defultH and MAX_DEPTH gives
		// maxHeight; with depth 25, maxHeight 400, defultH 60 and safeHeight 40, mY = 25 * 300 /
		// 50 + 100 = 250, and getCurrtDepth inverts this because defultH equals leftLinH in
		// onDraw.
		mY = MajorLogInfo.getInstance().getDepth() * (maxHeight - defultH - safeHeight)/ MAX_DEPTH + safeHeight + defultH; //最深处y坐标
		// Without a stored total time, mX2 keeps its previous value, which is 0 on the first
		// measure.
		if(MajorLogInfo.getInstance().getAllTime() != null){
			int t = Integer.valueOf(MajorLogInfo.getInstance().getAllTime());
			// Integer map from minutes to x across [mX1, width - 95 - startX], the same right edge
			// that moveTo and getCurrtTime use; with width 600, startX 60, mX1 110 and t 45, mX2 =
			// 335 * 45 / 90 + 110 = 277 after integer division.
			mX2 = (getMeasuredWidth() - 95 - startX - mX1) * t / MAX_TIME + mX1; //最深处结束x坐标		
		}
	}
	
    private void init(Context c) {
    	textSize = c.getResources().getDimension(R.dimen.textsize_12); 
    	startX = getResources().getDrawable(R.drawable.safe_stop).getMinimumWidth() + 10; //起点距离左边
	    // mX1 is the fixed x where the descent ends, and moveTo never lets the bottom segment end
	    // left of it.
	    mX1 = startX + 50; //出现安全停留时间处
	}
	@Override 
   	protected void onDraw(Canvas canvas) { 
    	super.onDraw(canvas); 
       
    	
    	Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);     
        p.setStyle(Paint.Style.STROKE);//设置空心     
        p.setColor(Color.WHITE);//设置画笔颜色     
        p.setStrokeWidth(1);//设置画笔宽度为1      
        PathEffect effects = new DashPathEffect(new float[]{5,5,5,5},1);  //画虚线 
        p.setPathEffect(effects);
        
        Paint textPaint = new Paint();           
        textPaint.setColor(Color.WHITE);             
        textPaint.setAntiAlias(true);             
        textPaint.setTextSize(textSize);
        
    	Paint paint = new Paint();     
        paint.setColor(Color.WHITE);//设置画笔颜色     
        paint.setAntiAlias(true);//设置画笔的锯齿效果    
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.STROKE);//设置空心      
        paint.setStrokeWidth(3);//设置画笔宽度为3
        
       	// Same value as defultH in onMeasure: the y of the surface line, just below the start-time
       	// image drawn at the top.
       	leftLinH = getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumHeight() + 10;
       	
        Path mPath = new Path(); //实例化路径画线
        Path mPath2 = new Path(); //实例化路径画开始时间线
        Path mPath3 = new Path(); //实例化路径画结束时间线
        
        radiusWidth = getResources().getDrawable(R.drawable.diver).getMinimumWidth()/2; //圆形虚框
    	radiusHeight = getResources().getDrawable(R.drawable.diver).getMinimumHeight()/2; //圆形虚框
    	// Centres the diver icon on the end of the bottom segment (mX2, mY); the same corner
    	// defines the touch hit box.
    	imgX = mX2-getResources().getDrawable(R.drawable.diver).getMinimumWidth()/2; //图片坐标X
    	imgY = (int) (mY - getResources().getDrawable(R.drawable.diver).getMinimumHeight()/2); //图片坐标Y
    	
        // The profile runs along the surface line to startX, descends to (mX1, mY), runs along the
        // bottom to (mX2, mY), rises 50 px to the right up to the safety-stop level, holds there
        // for 35 px, then rises to the surface and continues for another startX.
        mPath.moveTo(0,leftLinH); //设置Path的起点
        mPath.lineTo(startX,leftLinH); //点A
        mPath.lineTo(mX1, mY); //点C
        mPath.lineTo(mX2, mY); //点F
        
        mX3 = mX2 + mX4;
     	mPath.lineTo(mX3, safeHeight + leftLinH); //点G
     	mPath.lineTo(mX3 + 35, safeHeight + leftLinH); //点H
     	mPath.lineTo(mX3 + 45, leftLinH); //点B
     	mPath.lineTo(mX3 + 45 + startX, leftLinH);//点E
        
        // Two dashed segments sit above the surface line, one on each side of the spot where the
        // total-time label is drawn, both at leftLinH minus five sixths of the start image width.
        mPath2.moveTo(startX, leftLinH - getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumWidth() * 5 / 6);//开始时间线
        mPath2.lineTo(((startX + mX3 + 35 + startX/2 - getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumWidth()/2)/2) -20, leftLinH - getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumWidth() * 5 / 6);

        mPath3.moveTo(((startX + mX3 + 30 + startX/2 - getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumWidth()/2)/2) +50, leftLinH - getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumWidth() * 5 / 6);//结束时间线
     	mPath3.lineTo(mX3 + 45 + startX/2 - getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumWidth()/2-20, leftLinH - getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumWidth() * 5 / 6);

     	// The end-time image's left edge is mX3 + 45 + startX/2 minus half the start image width,
     	// which mirrors the start image drawn next, centred on startX/2.
     	canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.majorsharelog_outtime), mX3 + 45 + startX/2 - getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumWidth()/2, 0, paint); //背景图
     	canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.majorsharelog_totime), startX/2 - getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumWidth()/2, 0, paint); //背景图
     	
     	// Depth marker at the left edge, vertically centred on mY so it follows the bottom
     	// segment.
     	canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.majorsharelog_depth), 0, mY - getResources().getDrawable(R.drawable.majorsharelog_depth).getMinimumHeight()/2, paint); //背景图
      
     	canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.diver), imgX, imgY, paint); //潜水员图标
     	// Safety-stop marker, vertically centred on the stop level safeHeight + leftLinH.
     	canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.safe_stop), mX3 + 40, safeHeight + leftLinH - getResources().getDrawable(R.drawable.safe_stop).getMinimumHeight()/2, paint); //背景图
     	
     	// getCurrtTime recomputes the minutes from mX2 and stores them in MajorLogInfo, so each
     	// redraw after a drag updates the model.
     	canvas.drawText(
     			getCurrtTime(), 
     			(startX + mX3 + 30 + startX/2 - getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumWidth()/2)/2, 
     			leftLinH - getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumWidth() * 3 / 4, 
     			textPaint);
     
     	// The start time comes straight from MajorLogInfo and is centred in a box twice the start
     	// image width around startX/2.
     	canvas.drawText(
     			MajorLogInfo.getInstance().getDiveTime(), 
     			getTextPositionX(startX/2 - getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumWidth(), startX/ 2 + getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumWidth(), textPaint, MajorLogInfo.getInstance().getDiveTime()), 
     			getTextPositionY((leftLinH - getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumWidth()), (leftLinH - getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumWidth() * 2 / 3), textPaint), 
     			textPaint);
     	
     	// getEndTime calls getCurrtTime again, so the end label uses the same mX2 as the
     	// total-time label.
     	canvas.drawText(
     			getEndTime(),
     			getTextPositionX(mX3 + 45 + startX/2 - getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumWidth()/2, mX3 + 45 + startX/2 + getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumWidth()/2, textPaint, getEndTime()), 
     			getTextPositionY((leftLinH - getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumWidth()), (leftLinH - getResources().getDrawable(R.drawable.majorsharelog_totime).getMinimumWidth()/3), textPaint), 
     			textPaint);
     	
     	// getCurrtDepth stores the rounded depth in MajorLogInfo; the label is centred in the left
     	// three quarters of the depth marker and vertically on mY.
     	canvas.drawText(
     			getCurrtDepth(), 
     			getTextPositionX(0, (getResources().getDrawable(R.drawable.majorsharelog_depth).getMinimumWidth() - getResources().getDrawable(R.drawable.majorsharelog_depth).getMinimumWidth()/4), textPaint, getCurrtDepth()), 
     			getTextPositionY((int)(mY - getResources().getDrawable(R.drawable.majorsharelog_depth).getMinimumHeight()/2), (int)(mY + getResources().getDrawable(R.drawable.majorsharelog_depth).getMinimumHeight()/2), textPaint),textPaint);
     	
     	
        // The paths are drawn after the bitmaps, so the profile and the dashed lines lie on top of
        // them.
        canvas.drawPath(mPath, paint);
        canvas.drawPath(mPath2, p);
        canvas.drawPath(mPath3, p);
    
    }
    @SuppressLint("ClickableViewAccessibility")
	@Override 
    public boolean onTouchEvent(MotionEvent event) {  
		switch (event.getAction()) {   
			case MotionEvent.ACTION_DOWN:
			         // 判断是否在目标区域内
			         inTargetZone = isInTargetZone(event.getX(),event.getY()); 
			         break; 
			case MotionEvent.ACTION_MOVE:   // 在目标区域内时才可以拖动图片，其他位置无效
			         if (inTargetZone) {    
			        	 moveTo(event); 
			        	 getParent().requestDisallowInterceptTouchEvent(true); //当子View获取到焦点，onTouch方法被调用时，设置父view 不处理touch事件   
			        } 
			        break; 
			case MotionEvent.ACTION_CANCEL:   // 同下面的操作
		    case MotionEvent.ACTION_UP:   //让父View重新获取控制权
			        getParent().requestDisallowInterceptTouchEvent(false);
			        break;
		}   
		// Returning true for every action, including a DOWN that missed the icon, keeps the
		// following MOVE and UP events coming to this view.
		return true; 
    }  
  
	public void moveTo(MotionEvent event) {  
		int x = (int) event.getX(); 
		int y = (int) event.getY();   
		
		//虚线最深处最浅处限制值
		if(y >= maxHeight){
			mY = maxHeight;
		} else if(y <= (leftLinH + safeHeight)) { //控制图标上限区域
			mY = leftLinH + safeHeight;
		} else {
			mY = y;
		}
		
		//虚线X坐标最左时间最右区间
		if(x <= mX1){
			mX2 = mX1; 
		} else if(x >= getWidth() -  (startX + 95) ){
			mX2 = getWidth() - (startX + 95);
		} else {
			mX2 = x;
		}
		// 重绘
		invalidate();
	}
     
	// The hit box runs in x from imgX - 20 to imgX + icon width and in y from imgY - 10 to imgY +
	// icon height, which leaves a little slack to the left and above.
	boolean isInTargetZone(float x, float y) {
		boolean xOk = false, yOk = false;
		if (x > imgX) { 
			if (x - imgX <= getResources().getDrawable(R.drawable.diver).getMinimumWidth()) {
				xOk = true;
			}
		} else { 
			if (imgX - x <= 20) { 
				xOk = true; 
			} 
		} 
		if (y > imgY) { 
			if (y - imgY <= getResources().getDrawable(R.drawable.diver).getMinimumHeight()) {
				yOk = true;
			}
		} else {
			if (imgY - y <= 10) {
				yOk = true;
			} 
		}
		return xOk && yOk; 
    }
	private String getCurrtDepth(){
		// Inverse of the onMeasure mapping: with mY 250, safeHeight 40, leftLinH 60 and maxHeight
		// 400, depth = 150 * 50 / 300 = 25, shown as 25m.
		float depth = ((mY - safeHeight - leftLinH) * MAX_DEPTH) / (maxHeight - leftLinH - safeHeight);
		depth = Math.round(depth);
		// Because the rounded value is stored, a later onMeasure places mY at that rounded depth.
		MajorLogInfo.getInstance().setDepth((int)depth);
		return new StringBuilder().append((int)depth).append("m").toString();
	}
	private String getCurrtTime() {
		// (mX2 - mX1) * MAX_TIME is computed in int before widening; with mX2 277, mX1 110 and a
		// 335 px range, time = 167 * 90 / 335 = 44.87, which rounds to 45, is stored as 45 and is
		// shown as 45'.
		double t1 = (mX2 - mX1) * MAX_TIME;
		double t2 = getWidth() -  (startX + 95) - mX1;
		double time = t1 / t2;
		time = Math.round(time);
		MajorLogInfo.getInstance().setAllTime(new StringBuilder().append((int)time).toString());
		return new StringBuilder().append((int)time).append("'").toString();
	}
	
	private String getEndTime() {
		String allTime = getCurrtTime();
		// Drops the trailing apostrophe added by getCurrtTime to leave the bare minute count.
		allTime = allTime.substring(0, allTime.length() - 1);
		String startTime = MajorLogInfo.getInstance().getDiveTime();
		// Zero minutes means the dive ends when it starts, so the stored start time is returned
		// unchanged.
		if(Integer.valueOf(allTime) == 0){
			return startTime;
		} else {
			// The start time is read as hours:minutes followed by one trailing character, which is
			// stripped from the minute part before parsing.
			String[] startTimes = startTime.split(":");
			String min = startTimes[1];
			min = min.substring(0, min.length() - 1);
			// Example: a start of 10:30 plus 45 minutes gives allmin 75, one hour carried and 15
			// minutes left over, so the result is 11:15'.
			int allmin = Integer.valueOf(allTime) + Integer.valueOf(min);
			int allh;
			// The hours carried are capped at 2 once the sum passes 120 minutes.
			if(allmin > 120){
				allh = 2;
			} else {
				allh = allmin / 60;
			}		
			allmin = allmin % 60;
			
			String result;
			// Start hours 23 and 24 wrap past midnight into a zero-prefixed hour; 23 with two
			// hours carried gives 01.
			if(startTimes[0].equals("23") && allh >= 2){
				result = "0" +(allh - 1)+":"+allmin+"'";
			} else if(startTimes[0].equals("24") && allh >= 1){
				result = "0" +(allh)+":"+allmin+"'";
			}else {
				result =  new StringBuilder().append(Integer.valueOf(startTimes[0]) + allh).append(":").append(allmin).append("'").toString();
			}
			return result;		
		}	
	}

	/** 
	 * 得到文字X方向坐标
	 */ 
	private float getTextPositionX(int left, int right, Paint point, String text){ 
		int width = right - left;  
		// Centres the text by adding half the space left over after its measured width to left.
		return left + (width - getTextWidth(point, text)) / 2.0f; 
	} 
	/** 
	 * 得到文字Y方向坐标
	 */ 
	private float getTextPositionY(int top, int bottom, Paint point) { 
		float textHeight = getTextHeight(point); 
			    
		// Takes the middle of the box, moves it down by half the text height so the glyphs sit
		// centred on the baseline, then raises the result by 5 px.
		float y = top + (bottom - top) / 2.0f + (textHeight / 2)-5; 
		return y; 
	} 
	/** 
	 * 得到当前文字高度
	 */   
	private float getTextHeight(Paint paint) { 
		Paint.FontMetrics fm = paint.getFontMetrics(); 
		// Full line height from ascent to descent, rounded up to whole pixels.
		return (float)Math.ceil(fm.descent - fm.ascent); 
	}
	/** 
	 * 得到当前文字宽度
	 */ 
	private float getTextWidth(Paint paint, String text) { 
		return paint.measureText(text); 
	}
}
