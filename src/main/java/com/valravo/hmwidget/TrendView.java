/*
 * Draws two numeric series as smoothed curves inside a framed chart, with labels and shading
 * between or under the curves. Each onDraw refreshes size and paint in init, then processTrendLine
 * projects every trend's values to pixel points via MathUtil, stores them back on each Trend, and
 * fits a cubic spline through the first two trends' points. Each spline is flattened into
 * curvePathA/curvePathB and the sample lists newPointsA/newPointsB. The frame, the two curves and
 * then one fill mode are painted from that shared state. With exactly two trends the gap between
 * the curves is shaded; otherwise only the area under curve A is filled.
 */
package com.valravo.hmwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.valravo.modle.Cubic;
import com.valravo.modle.Trend;
import com.valravo.util.MathUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TrendView extends View{

	int width ;
	int height ;
	Paint paint;
	/**
	 * Number of straight pieces each spline segment is cut into; raising it smooths the curves and
	 * adds that many points per segment to newPointsA and newPointsB.
	 */
	private static final int STEPS = 12;
	
	/**
	 * Must hold at least two trends, because processTrendLine reads indices 0 and 1
	 * unconditionally; the constructor seeds two so the first draw succeeds.
	 */
	List<Trend> trends = new ArrayList<Trend>();
	Trend trendA ;
	Path linePathA ;//内折线path
	Path curvePathA;//曲线path　
	Trend trendB ;
	Path linePathB ;//内折线path
	Path curvePathB;//曲线path　
	
	List<Point> pointsA;
	List<Integer> pointsAx;
	List<Integer> pointsAy;
	/**
	 * Flattened curve samples: the start point plus STEPS points per spline segment, so 5 values
	 * give 1 + 4*12 = 49 points.
	 */
	List<Point> newPointsA;
	List<Point> pointsB;
	List<Integer> pointsBx;
	List<Integer> pointsBy;
	List<Point> newPointsB;
	
	/**
	 * Holds the spacing between raw values while points are built, then is overwritten with the
	 * spacing between flattened samples, which drawGroundKeystone uses for its x positions.
	 */
	float unitWidth;
	
	/**
	 * Index 0 strokes curve A and index 1 strokes curve B; the alpha variants below are the same
	 * hues at partial opacity, used for fills.
	 */
	int[] pColors = {Color.RED, Color.GREEN, Color.BLUE,};
	
	int[] pColorsAlpha = {
			Color.parseColor("#55ff0000"), 
			Color.parseColor("#5500ff00"), 
			Color.parseColor("#550000ff")
	};
	
	float textsizeSmall = 15;
	float textsizeBig = 25;
	
	String max="00.00";
	String min="00.00";
	String aver = "00.00";
	String from = "1111-11-11";
	String to = "2222-22-22";
	
	int frameOffsetBig = 50 ;
	int frameOffsetSmall = 10 ;
	
	/**
	 * -1 is the sentinel that tells drawFrame to skip the zero line and its label.
	 */
	private float zeroProfitHeightRatio = -1f ;
	
	public TrendView(Context context) {
		this(context, null);
	}

	public TrendView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TrendView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initTrendView();
	}
	
	public List<Trend> getTrends() {
		return trends;
	}

	/**
	 * Keeps the caller's list itself, and processTrendLine writes points into those Trend objects;
	 * the change shows on the next onDraw. Each trend needs at least two values, and trend B needs
	 * as many as trend A.
	 */
	public void setTrends(List<Trend> trends) {
		this.trends = trends;
	}

	private void processTrendLine(){
		//-------------------------方案A-------------------------

		trendA = trends.get(0);
		linePathA = new Path();//内折线path
		curvePathA = new Path();//曲线path　
		pointsA = new LinkedList<Point>();
		pointsAx = new LinkedList<Integer>();
		pointsAy = new LinkedList<Integer>();
		newPointsA = new ArrayList<Point>();
		
		//-------------------------方案B-------------------------
		trendB = trends.get(1);
		linePathB = new Path();//内折线path
		curvePathB = new Path();//曲线path　
		pointsB = new LinkedList<Point>();
		pointsBx = new LinkedList<Integer>();
		pointsBy = new LinkedList<Integer>();
		newPointsB = new ArrayList<Point>();

		// With width 500 and 5 values, (500 - 50 - 10) / 4 = 110, so value j lands at x = 50 +
		// 110j; a single value would divide by zero.
		unitWidth = (float)(width - frameOffsetBig - frameOffsetSmall) / (float)(trendA.getValues().length-1);

		List<double[]> listDouble = new ArrayList<double[]>();
		List<float[]> listProjected = new ArrayList<float[]>();
		for (int i = 0; i < trends.size(); i++) {
			listDouble.add(trends.get(i).getValues());
		}
		// All series are projected in one call, so they share one vertical scale and stay
		// comparable.
		listProjected = MathUtil.getInstance().getProjectedValuesDTF(listDouble,
				height - frameOffsetSmall, frameOffsetBig + frameOffsetSmall) ;
		for (int i = 0; i < listProjected.size(); i++) {
			float[] ds = listProjected.get(i);
			List<Point> list = new ArrayList<Point>();
			for (int j = 0; j < ds.length; j++) {
				list.add(new Point((int)(unitWidth*j + frameOffsetBig),(int) ds[j] + frameOffsetSmall));
			}
			trends.get(i).setPoints(list);
		}
		
		
		pointsA = trendA.getPoints();
		pointsAx.clear();
		pointsAy.clear();
		for (int i = 0; i < pointsA.size(); i++) {
			pointsAx.add(pointsA.get(i).x);
			pointsAy.add(pointsA.get(i).y);
		}
		// x and y are fitted separately against point index, giving a parametric curve that passes
		// through every projected point.
		List<Cubic> cubicsX = this.calculate(pointsAx);
    	List<Cubic> cubicsY = this.calculate(pointsAy);
    		
		curvePathA.reset();
		curvePathA.moveTo(cubicsX.get(0).eval(0), cubicsY.get(0).eval(0));
		newPointsA.add(new Point((int)cubicsX.get(0).eval(0),(int)cubicsY.get(0).eval(0)));
		//生成曲线路径
		for (int j = 0; j < cubicsX.size(); j++) {
	        for (int k = 1; k <= STEPS; k++) {
	          // u runs 1/12 ... 12/12; u = 0 is skipped because it equals the previous segment's
	          // end, already added.
	          float u = k / (float) STEPS;
	          float insertX = cubicsX.get(j).eval(u);
	          float insertY = cubicsY.get(j).eval(u);
	          curvePathA.lineTo(insertX, insertY);
	          newPointsA.add(new Point((int)insertX, (int)insertY));
	        }
	      }
		
		
		pointsB = trendB.getPoints();
		pointsBx.clear();
		pointsBy.clear();
		for (int i = 0; i < pointsB.size(); i++) {
			pointsBx.add(pointsB.get(i).x);
			pointsBy.add(pointsB.get(i).y);
		}
		cubicsX = this.calculate(pointsBx);
    	cubicsY = this.calculate(pointsBy);
    		
		curvePathB.reset();
		curvePathB.moveTo(cubicsX.get(0).eval(0), cubicsY.get(0).eval(0));
		newPointsB.add(new Point((int)cubicsX.get(0).eval(0),(int)cubicsY.get(0).eval(0)));
		//生成曲线路径
		for (int j = 0; j < cubicsX.size(); j++) {
	        for (int k = 1; k <= STEPS; k++) {
	          float u = k / (float) STEPS;
	          float insertX = cubicsX.get(j).eval(u);
	          float insertY = cubicsY.get(j).eval(u);
	          curvePathB.lineTo(insertX, insertY);
	          newPointsB.add(new Point((int)insertX, (int)insertY));
	        }
	      }
		// With 49 samples and width 500, spacing becomes 440 / 48 ≈ 9.17 px, matching the sample x
		// positions.
		unitWidth =(float)(width - frameOffsetBig - frameOffsetSmall) / (float)(newPointsA.size()-1);
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	
		// Runs on every draw so width, height and paint track the current layout; processTrendLine
		// depends on these values.
		this.init();
		
		canvas.drawColor(Color.WHITE);
		
		//先处理A,B两条线的数据
		this.processTrendLine();
		this.drawFrame(canvas);
		this.drawLine(canvas);
		// Only exactly two trends get between-curve shading; any other count fills under curve A,
		// though curves A and B are still drawn.
		if(trends.size() != 2) {
			this.drawGroundKeystone(canvas);
		}else{
			this.drawIntersectionShadow(canvas);
		}
	}

	private void drawLine(Canvas canvas) {
		//画曲线路径
		paint.setStrokeWidth(2);
		paint.setColor(this.pColors[0]);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(curvePathA, paint);
		
		paint.setColor(this.pColors[1]);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(curvePathB, paint);
	}

	
	private void drawPoints(Canvas canvas, List<Point> list){
		for (int i = 0; i < list.size(); i++) {
			Point tempPoint = list.get(i);
			canvas.drawCircle(tempPoint.x,tempPoint.y, 5, paint);
		}
		
	}
  /**
   * Solves the tridiagonal system 2D0 + D1 = 3(x1 - x0), D(i-1) + 4Di + D(i+1) = 3(x(i+1) -
   * x(i-1)), D(n-1) + 2Dn = 3(xn - x(n-1)) for the slopes D, then returns one cubic per gap. It
   * needs at least two inputs; a single one makes gamma[length - 1] index -1.
   */
  private List<Cubic> calculate(List<Integer> x) {
    // 通过一组坐标得到分段三次曲线方程
    // 计算 gamma
    int length = x.size() - 1;
    float[] gamma = new float[length + 1];
    float[] delta = new float[length + 1];
    float[] D = new float[length + 1];
    
    //三对角方程组的消元系数
    gamma[0] = 0.5f;
    for (int i = 1; i < length; i++) {
      gamma[i] = 1 / (4 - gamma[i - 1]);
    }
    gamma[length] = 1 / (2 - gamma[length - 1]);

    //前向消元
    delta[0] = 3 * (x.get(1) - x.get(0)) * gamma[0];
    for (int i = 1; i < length; i++) {
      delta[i] = (3 * (x.get(i + 1) - x.get(i - 1)) - delta[i - 1]) * gamma[i];
    }
    delta[length] = (3 * (x.get(length) - x.get(length - 1)) - delta[length - 1]) * gamma[length];

    //回代求出各点处的导数
    D[length] = delta[length];
    for (int i = length - 1; i >= 0; i--) {
      D[i] = delta[i] - gamma[i] * D[i + 1]; 
    }
    List<Cubic> cubics = new LinkedList<Cubic>();
    for (int i = 0; i < length; i++) {
      // Read as a + b·u + c·u² + d·u³, these coefficients give value x(i) and slope D(i) at u = 0,
      // and x(i+1) and D(i+1) at u = 1, so neighbouring segments join smoothly.
      Cubic c = new Cubic(x.get(i), 
              D[i], 
              3 * (x.get(i + 1) - x.get(i)) - 2 * D[i] - D[i + 1], 
              2 * (x.get(i) - x.get(i + 1)) + D[i] + D[i + 1]);
      cubics.add(c);
    }
    return cubics;
  }
  
  
  /**
   * 两条曲线之间的交叉点处用掏空法,之间部分实时染色.
   * @param canvas
   */
  private void drawIntersectionShadow(Canvas canvas){
	  // Walks consecutive sample pairs of A and reads B at the same index with A's x, which
	  // assumes both curves have the same sample count and spacing.
	  for (int i = 1; i < this.newPointsA.size(); i++) {
		  //-----------------分别取得四个端点----------------------
		  float x1 = newPointsA.get(i-1).x;
		  float x2 = newPointsA.get(i).x;
		  float yA1 = newPointsA.get(i-1).y;
		  float yA2 = newPointsA.get(i).y;
		  float yB1 = newPointsB.get(i-1).y;
		  float yB2 = newPointsB.get(i).y;
		  
		  
		  float[] values = MathUtil.getInstance().getIntersection(x1, yA1, x2, yA2, x1, yB1, x2, yB2);
		  //values[0]为1时表示有交点,values[1]、values[2]为交点坐标
		  float hasIntersection = values[0];
		  float interX = values[1];
		  float interY = values[2];
		  
		  paint.setStrokeWidth(0.5f);
		  paint.setStyle(Paint.Style.FILL);
		  // A crossing only counts if it lies within this pair's x range; otherwise the strip is
		  // filled as one quadrilateral.
		  if(hasIntersection==1 && (interX >= x1 && interX<= x2)){
			  // Screen y grows downward, so yA >= yB means A is drawn at or below B; that side
			  // gets the green tint and the other side red.
			  if(yA1 >= yB1 && yA2 >= yB2) {
				  this.drawTriangle(interX, interY, x1, yA1, x1, yB1, canvas, pColorsAlpha[1]);
				  
				  continue;
			  }
			  
			  if(yA1 <= yB1 && yA2 <= yB2) {
				  this.drawTriangle(interX, interY, x2, yA2, x2, yB2, canvas, pColorsAlpha[0]);
				  continue;
			  }
			  
			  // A crossing within the strip splits it into two triangles that meet at the
			  // crossing, each tinted for whichever curve is lower on that side.
			  if(yA1 >= yB1 && yA2 <= yB2) {
				  this.drawTriangle(interX, interY, x1, yA1, x1, yB1, canvas, pColorsAlpha[1]);
				  this.drawTriangle(interX, interY, x2, yA2, x2, yB2, canvas, pColorsAlpha[0]);
				  continue;
			  }
			  
			  if(yA1 <= yB1 && yA2 >= yB2) {
				  this.drawTriangle(interX, interY, x1, yA1, x1, yB1, canvas, pColorsAlpha[0]);
				  this.drawTriangle(interX, interY, x2, yA2, x2, yB2, canvas, pColorsAlpha[1]);
				  continue;
			  }
			  
			  paint.setColor(Color.BLACK);
			  canvas.drawText("出现异常！！！", 0, 0, paint);
		  }else{//本段内没有交点时画四边形
			  // When the curves do not cross, the end states agree, so one color covers the whole
			  // strip between them.
			  int color=0;
			  if(yA1 >= yB1 && yA2 >= yB2){
				  color = pColorsAlpha[1];
			  }else{
				  color = pColorsAlpha[0];
			  }
			  this.drawLadder(x1, yA1, x2, yA2, x2, yB2, x1, yB1, canvas, color);
		  }
	  }
  }
  
  /**
   * 画一个三角形
   * @param x1
   * @param y1
   * @param x2
   * @param y2
   * @param x3
   * @param y3
   * @param canvas
   * @param color
   */
	private void drawTriangle(float x1, float y1, float x2, float y2, float x3, float y3, Canvas canvas,int color){
		paint.setColor(color);
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.close();
		canvas.drawPath(path, paint);
	}
  
  
  /**
   * 画一个四边形
   * @param x1
   * @param y1
   * @param x2
   * @param y2
   * @param x3
   * @param y3
   * @param x4
   * @param y4
   * @param canvas
   * @param color
   */
	private void drawLadder(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, 
			Canvas canvas, int color){
		paint.setColor(color);
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.lineTo(x4, y4);
		path.close();
		canvas.drawPath(path, paint);
	}
  
  /**
   * 在曲线A与底边之间填充颜色。
   * @param canvas
   */
  private void drawGroundKeystone(Canvas canvas){
	  //-------------画折线与坐标轴之间的之间的梯形--------------
	  for (int j = 1; j < newPointsA.size(); j++) {

		  // x is rebuilt from the recomputed unitWidth instead of read from the sample, which
		  // matches the samples only after processTrendLine's final step.
		  float tx1 = unitWidth * (j-1) + frameOffsetBig;
		  float ty1 = newPointsA.get(j-1).y;
		  float tx2 = unitWidth * (j) + frameOffsetBig;
		  float ty2 = newPointsA.get(j).y;
		  paint.setColor(pColorsAlpha[0]);
		  paint.setStrokeWidth(0.5f);
		  paint.setStyle(Paint.Style.FILL);
		  Path path = new Path();
		  path.moveTo(tx1, ty1);
		  path.lineTo(tx2, ty2);
		  // Closes down to the bottom frame line at height - 50, making a trapezoid under each
		  // curve piece.
		  path.lineTo(tx2, height - frameOffsetBig);
		  path.lineTo(tx1, height-frameOffsetBig);
		  path.close();
		  canvas.drawPath(path, paint);
	}
  }
  
  
  /**
   * A new Paint is made on each draw, so color, style and text size left by one frame never carry
   * into the next.
   */
  private void init() {
		this.width = this.getWidth();
		this.height = this.getHeight();
		paint = new Paint();
		paint.setAntiAlias(true);//抗锯齿
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
	}
	
	public void setMax(String max) {
		this.max = max;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public void setAverage(String aver) {
		this.aver = aver;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setTo(String to) {
		this.to = to;
	}

	private void drawFrame(Canvas canvas){
		//画边框
		paint.setColor(Color.BLACK);
		canvas.drawLine(frameOffsetBig, frameOffsetSmall, frameOffsetBig, height-frameOffsetBig, paint);
		canvas.drawLine(width-frameOffsetSmall, frameOffsetSmall, width-frameOffsetSmall, height-frameOffsetBig, paint);
		canvas.drawLine(frameOffsetBig, height-frameOffsetBig, width-frameOffsetSmall, height-frameOffsetBig, paint);
		
		paint.setColor(Color.YELLOW);
		// Midline between the top edge (10) and the bottom edge (height - 50); with height 400 it
		// sits at y = 180.
		canvas.drawLine(frameOffsetBig, 
				(height - frameOffsetBig + frameOffsetSmall)*0.5f, 
				width-frameOffsetSmall, 
				(height - frameOffsetBig + frameOffsetSmall)*0.5f, 
				paint);
		
		//在纵轴旁标注最大值，平均值，最小值
		paint.setColor(Color.BLACK);
		paint.setTextSize(textsizeBig);
		canvas.drawText(max, 5, textsizeSmall+frameOffsetSmall + 5, paint);
		canvas.drawText(aver, 5, (height - frameOffsetBig + frameOffsetSmall)/2 - 5, paint);
		canvas.drawText(min, 5, height - frameOffsetBig - 5, paint);
		
		//日期范围
		paint.setTextSize(textsizeBig);
		canvas.drawText(from, frameOffsetBig + 5, height-frameOffsetBig+textsizeBig, paint);
		// Centers the separator between the start label's x and the end label's x; with width 500,
		// (55 + 350) / 2 = 202.5.
		canvas.drawText("至", (frameOffsetBig + 5 + (width-(textsizeBig*6)))/2f, height-frameOffsetBig+textsizeBig, paint);
		canvas.drawText(to, width-(textsizeBig*6), height-frameOffsetBig+textsizeBig, paint);
		
		// y is ratio * (height - 40), so a ratio of 0.5 with height 400 lands on the midline at
		// 180.
		if(zeroProfitHeightRatio != -1f ){
			paint.setColor(Color.RED);
			canvas.drawLine(frameOffsetBig, 
					zeroProfitHeightRatio*(height - frameOffsetBig + frameOffsetSmall), 
					width-frameOffsetSmall, 
					zeroProfitHeightRatio*(height - frameOffsetBig + frameOffsetSmall), 
					paint);
			paint.setColor(Color.BLACK);
			paint.setTextSize(textsizeBig);
			canvas.drawText("0%", 5, zeroProfitHeightRatio*(height - frameOffsetBig + frameOffsetSmall) - 5, paint);
		}
	}
	
	public void setZeroProfitPositioRatio(float zeroProfitPositioRatio){
		this.zeroProfitHeightRatio = zeroProfitPositioRatio;
	}
	
	/**
	 * Two flat two-value trends let the view draw before real data arrives, meeting the two-trend
	 * and two-value needs of processTrendLine.
	 */
	private void initTrendView(){
		Trend t1 = new Trend();
		t1.setValues(new double[]{0f, 0f});
		trends.add(t1);
		
		Trend t2 = new Trend();
		t2.setValues(new double[]{0f, 0f});
		trends.add(t2);
	}
}
