/*
 * Draws a month calendar as a custom view. It has a title bar with the month text and arrows, a
 * Sunday-first weekday row, and one row per week whose cells show the day number over an optional
 * label from taskMap. setMonth works out the grid (first column, cells in the first and last rows,
 * row count), and onMeasure and onDraw turn it into pixels using the heights fixed in initCompute.
 * Touches are mapped back onto that grid and reported through onClickListener. Tapping a day that
 * has a taskMap entry toggles it in selectDateList, which draws it highlighted.
 */
package com.en.libcommon.widget.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.en.libcommon.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class AppointmentCalendar extends View {
    private String TAG = "AppointmentCalendar";

    /**
     * Labels run Sunday first, so indexes 0 to 6 match Calendar.DAY_OF_WEEK minus one, the value
     * used for firstIndex and for columns in drawing and touch handling.
     */
    private String[] WEEK_STR = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    private int mBgMonth, mBgWeek, mBgDay, mBgPre;

    private int mMonthRowL, mMonthRowR;
    private float mMonthRowSpac, mTextSizeMonth, mMonthSpac;
    private int mTextColorMonth, mTextColorWeek, mSelectWeekTextColor, mTextColorDay, mMaxOverTextColor, mSelectTextColor, mCurrentBg, mSelectBg;
    private float mTextSizeWeek, mTextSizeDay, mTextSizePre, mSelectRadius, mLineSpac, mTextSpac;

    private Date maxDate;//最大可选日期
    private int dayOfMonth;//当月天数
    /**
     * firstLineNum counts the days in the first row, lastLineNum the days in the final row, and
     * lineNum the total rows; setMonth recomputes all three.
     */
    private int firstLineNum, lastLineNum, lineNum;//第一行,最后一行,合计行数
    /**
     * Column of day 1, where 0 is Sunday; the cells before it in the first row stay empty.
     */
    private int firstIndex;//第一天的位置
    /**
     * Last day reported through onDayClick, so a second tap on the same day is not reported again;
     * it starts at 0.
     */
    private int lastSelectDay;//最后一条选中
    private boolean isCurrentMonth;//是否为当前月


    private float titleHeight;//绘制标题的高度
    private float weekHeight;//绘制星期的高度
    /**
     * Sum of mLineSpac, dayHeight, mTextSpac and preHeight, so the day band plus the label band
     * fill exactly one row.
     */
    private float oneHeight;//每一行的高度(包括 日和预约)
    private float dayHeight;//每一行日的高度
    private float preHeight;//每一行预约的高度
    /**
     * Width of one of seven columns, set in onMeasure; touch mapping divides by it, so the view
     * must be measured before touches are handled.
     */
    private int columnWidth;


    private Paint mPaint, bgPaint;

    private Date month;//月份
    private int currentDay;//今天几号
    private int todayWeekIndex;//今天是星期几
    private int selectDay;//选中日期
    /**
     * rowLStart and rowRStart bound the click zone of the title text, and rowWidth is the arrow
     * bitmap width; all three are set while drawing the title, so they hold the values from the
     * last draw.
     */
    private int rowLStart, rowRStart, rowWidth;//箭头点击范围
    /**
     * Keyed by yyyy-MM-dd with a zero-padded day, the same key built from getMonthStr plus getDay;
     * an entry supplies the label drawn under that day.
     */
    private LinkedHashMap<String, AppointmentConfigEntity> taskMap;//每天的预约情况
    /**
     * Holds yyyy-MM-dd strings; matching days are drawn with the selected circle and the selected
     * text colour.
     */
    private LinkedList<String> selectDateList;//外部标注已经被选中的日期

    private onClickListener listener;

    /**
     * 点击事件
     */
    public interface onClickListener {
        void onLeftRowClick();

        void onRightRowClick();

        /**
         * @param day      当前天
         * @param dayOfStr 日期格式  yyyy-MM-dd
         */
        void onDayClick(int day, String dayOfStr);

        void onWeekClick(int index, String day);

        void onTitleClick(String monthStr, Date month);
    }

    public AppointmentCalendar(Context context) {
        this(context, null);
    }

    public AppointmentCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppointmentCalendar(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Dimension defaults such as 100 or 20 are used as raw pixel values, because getDimension
        // returns its default unchanged when the attribute is absent.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.AppointmentCalendar, defStyleAttr, 0);
        mBgMonth = a.getColor(R.styleable.AppointmentCalendar_mBgMonth, 0);//标题的背景
        mBgWeek = a.getColor(R.styleable.AppointmentCalendar_mBgWeek, 0);//星期的背景
        mBgDay = a.getColor(R.styleable.AppointmentCalendar_mBgDay, 0);//日期的背景
        mBgPre = a.getColor(R.styleable.AppointmentCalendar_mBgPre, 0);//预约的背景

        mMonthRowL = a.getResourceId(R.styleable.AppointmentCalendar_mMonthRowL, R.drawable.custom_calendar_row_left);//左边的图标
        mMonthRowR = a.getResourceId(R.styleable.AppointmentCalendar_mMonthRowR, R.drawable.custom_calendar_row_right);//右边的图标
        mMonthRowSpac = a.getDimension(R.styleable.AppointmentCalendar_mMonthRowSpac, 20);//图标距离边界的距离
        mTextColorMonth = a.getColor(R.styleable.AppointmentCalendar_mTextColorMonth, Color.BLACK);//月字体的颜色
        mTextSizeMonth = a.getDimension(R.styleable.AppointmentCalendar_mTextSizeMonth, 100);//月字体的大小
        mMonthSpac = a.getDimension(R.styleable.AppointmentCalendar_mMonthSpac, 20);//月份上下间距

        mTextColorWeek = a.getColor(R.styleable.AppointmentCalendar_mTextColorWeek, Color.BLACK);//周字体的颜色
        mSelectWeekTextColor = a.getColor(R.styleable.AppointmentCalendar_mSelectWeekTextColor, Color.BLACK);//选中周字体的颜色
        mMaxOverTextColor = a.getColor(R.styleable.AppointmentCalendar_mMaxOverTextColor, Color.BLACK);//超出最大日期的字体颜色
        mTextSizeWeek = a.getDimension(R.styleable.AppointmentCalendar_mTextSizeWeek, 70);//周字体的大小
        mTextColorDay = a.getColor(R.styleable.AppointmentCalendar_mTextColorDay, Color.GRAY);//日
        mTextSizeDay = a.getDimension(R.styleable.AppointmentCalendar_mTextSizeDay, 70);//日
        mTextSizePre = a.getDimension(R.styleable.AppointmentCalendar_mTextSizePre, 40);//预约
        mSelectTextColor = a.getColor(R.styleable.AppointmentCalendar_mSelectTextColor, Color.YELLOW);//选中文字
        mCurrentBg = a.getColor(R.styleable.AppointmentCalendar_mCurrentBg, Color.GRAY);
        mSelectBg = a.getColor(R.styleable.AppointmentCalendar_mSelectBg, Color.YELLOW);
        mSelectRadius = a.getDimension(R.styleable.AppointmentCalendar_mSelectRadius, 20);//选中背景半径
        mLineSpac = a.getDimension(R.styleable.AppointmentCalendar_mLineSpac, 20);
        mTextSpac = a.getDimension(R.styleable.AppointmentCalendar_mTextSpac, 20);
        a.recycle();

        // Must run after the attributes are read, because the row heights are measured from the
        // text sizes and spacings set above.
        initCompute();
    }

    private void initCompute() {
        //1、初始化
        mPaint = new Paint();
        bgPaint = new Paint();
        mPaint.setAntiAlias(true);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        taskMap = new LinkedHashMap<>();
        selectDateList = new LinkedList<>();
        //2、测量文字基本参数
        mPaint.setTextSize(mTextSizeMonth);
        // Title height is the month font height plus mMonthSpac above and below it.
        titleHeight = FontUtil.getFontHeight(mPaint) + mMonthSpac * 2;

        mPaint.setTextSize(mTextSizeWeek);
        weekHeight = FontUtil.getFontHeight(mPaint);

        mPaint.setTextSize(mTextSizeDay);
        dayHeight = FontUtil.getFontHeight(mPaint);
        mPaint.setTextSize(mTextSizePre);
        preHeight = FontUtil.getFontHeight(mPaint);

        // For example, mLineSpac 20, dayHeight 80, mTextSpac 20 and preHeight 50 give a 170-pixel
        // row.
        oneHeight = mLineSpac + dayHeight + mTextSpac + preHeight;
        // Starts on the current month; the round trip through getMonthStr trims the date to day 1
        // at midnight.
        setMonth(getMonthStr(new Date()));
    }


    /**
     * 设置月份
     */
    private void setMonth(String dateStr) {
        // dateStr must be in yyyy-MM- form with the trailing hyphen, as getMonthStr produces; the
        // parsed Date is midnight on day 1 of that month.
        month = str2Date(dateStr);

        //计算当前月天数

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        currentDay = calendar.get(Calendar.DATE);
        todayWeekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // Both sides are first-of-month dates, so this tells whether the shown month is today's
        // month; only then is today preselected, otherwise no day is selected (0).
        if (str2Date(getMonthStr(new Date())).getTime() == month.getTime()) {
            isCurrentMonth = true;
            selectDay = currentDay;
        } else {
            isCurrentMonth = false;
            selectDay = 0;
        }
        Log.d(TAG, "设置月份：" + month + "   今天" + currentDay + "号, 是否为当前月：" + isCurrentMonth);
        calendar.setTime(month);
        dayOfMonth = calendar.getActualMaximum(Calendar.DATE);//天数

        // The Calendar still holds day 1 of the month here, so this gives the column of the first
        // day.
        firstIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;//第一天的星期索引

        lineNum = 1;
        //第一行的天数
        firstLineNum = 7 - (firstIndex);
        lastLineNum = 0;
        int outNum = dayOfMonth - firstLineNum;

        // Each full middle row removes 7. With 27 left the loop runs for 27, 20 and 13 and ends at
        // 6, then the check below adds a last row of 6 days, for 5 rows in all. A remainder of
        // exactly 7 becomes a full last row.
        while (outNum > 7) {
            lineNum += 1;
            outNum -= 7;
        }
        if (outNum > 0) {
            lineNum += 1;
            lastLineNum = outNum;
        }
        Log.i(TAG, getMonthStr(month) + "一共有" + dayOfMonth + "天,第一天的索引是：" + firstIndex + "   有" + lineNum + "行，第一行" + firstLineNum + "个，最后一行" + lastLineNum + "个");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer division, so up to six pixels at the right edge belong to no column.
        columnWidth = MeasureSpec.getSize(widthMeasureSpec) / 7;
        // Replaces the radius from XML with half of the smaller of the column width and the day
        // band (mLineSpac plus dayHeight), so the circle fits inside the cell.
        mSelectRadius = Math.min(columnWidth, oneHeight - preHeight - mTextSpac) / 2;
        // Height grows with lineNum, which is why invalidate also requests layout; the extra
        // mLineSpac leaves a strip under the last row.
        float contentHeight = titleHeight + weekHeight + (lineNum * oneHeight) + mLineSpac;
        Log.v(TAG, "标题高度：" + titleHeight + " 星期高度：" + weekHeight + " 每行高度：" + oneHeight + " 行数：" + lineNum + "  \n控件高度：" + contentHeight);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) contentHeight);
    }

    /**
     * 绘制:标题、周、日
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //1、标题
        drawMonth(canvas);
        //2、周
        drawWeek(canvas);
        //3、日期
        drawDayAndPre(canvas);
    }

    /**
     * 绘制标题
     */
    private void drawMonth(Canvas canvas) {
        bgPaint.setColor(mBgMonth);
        canvas.drawRect(new RectF(0, 0, getWidth(), titleHeight), bgPaint);

        mPaint.setTextSize(mTextSizeMonth);
        mPaint.setColor(mTextColorMonth);
        // The month text is centered, and titleX also anchors the click zones set below.
        float textWidth = FontUtil.getFontlength(mPaint, getMonthStr2(month));
        float titleX = (getWidth() - textWidth) / 2;
        canvas.drawText(getMonthStr2(month), titleX, mMonthSpac + FontUtil.getFontLeading(mPaint), mPaint);

        //左图标
        Bitmap leftArrowBitmap = BitmapFactory.decodeResource(getResources(), mMonthRowL);
        int bitmapHeight = leftArrowBitmap.getHeight();//资源文件高度
        rowWidth = leftArrowBitmap.getWidth();//资源文件宽度
        // The title click zone starts two spacings plus one arrow width to the left of the text.
        rowLStart = (int) (titleX - mMonthRowSpac * 2 - rowWidth);//左箭头点击范围起始点
        // Both arrows are placed vertically using the height of the left bitmap.
        canvas.drawBitmap(leftArrowBitmap, mMonthRowSpac, (titleHeight - bitmapHeight) / 2, new Paint());
        // From the max date's month onward the right arrow is not drawn, and rowRStart keeps the
        // value from an earlier draw.
        if (!isOverMaxMonth()) {//已到最大日期所在月份,隐藏右图标
            Bitmap rightArrowBitmap = BitmapFactory.decodeResource(getResources(), mMonthRowR);
            rowRStart = (int) (titleX + textWidth);//右箭头点击范围起始点
            canvas.drawBitmap(rightArrowBitmap, getWidth() - mMonthRowSpac - rightArrowBitmap.getWidth(), (titleHeight - bitmapHeight) / 2, new Paint());
        }
    }

    /**
     * 绘制星期
     */
    private void drawWeek(Canvas canvas) {
        bgPaint.setColor(mBgWeek);
        canvas.drawRect(new RectF(0, titleHeight, getWidth(), titleHeight + weekHeight), bgPaint);
        mPaint.setTextSize(mTextSizeWeek);
        for (int i = 0; i < WEEK_STR.length; i++) {
            mPaint.setColor(mTextColorWeek);
            int textWidth = (int) FontUtil.getFontlength(mPaint, WEEK_STR[i]);
            // Each label is centered within its own column.
            int textX = (i * columnWidth) + (columnWidth - textWidth) / 2;
            canvas.drawText(WEEK_STR[i], textX, titleHeight + FontUtil.getFontLeading(mPaint), mPaint);
        }
    }

    private void drawDayAndPre(Canvas canvas) {
        float offsetY = titleHeight + weekHeight;
        for (int i = 0; i < lineNum; i++) {
            if (i == 0) {//第一行
                // The first row starts at column firstIndex, with no earlier days counted.
                drawDayAndPre(canvas, offsetY, firstLineNum, 0, firstIndex);
            } else if (i == lineNum - 1) {//最后一行

                // Later rows start at column 0, after firstLineNum days plus (i - 1) full rows;
                // with firstLineNum 4, row i = 2 starts after 11 days, at day 12. offsetY moves
                // down one row height before each row after the first.
                drawDayAndPre(canvas, offsetY += oneHeight, lastLineNum, firstLineNum + ((i - 1) * 7), 0);
            } else {//中间的

                drawDayAndPre(canvas, offsetY += oneHeight, 7, firstLineNum + (i - 1) * 7, 0);

            }
        }
    }

    /**
     * 绘制每一行的日期
     *
     * @param canvas
     * @param startHeight 起始高度
     * @param num         需要绘制的元素个数
     * @param days        当前行之前的天数
     * @param start       从第几个开始
     */
    private void drawDayAndPre(Canvas canvas, float startHeight, int num, int days, int start) {
        // yOffset is the bottom of the day-number band and yOffsetPre the bottom of the label
        // band, so the two rectangles together cover exactly one row height.
        float yOffset = startHeight + dayHeight + mLineSpac;
        float yOffsetPre = yOffset + preHeight + mTextSpac;
        bgPaint.setColor(mBgDay);
        canvas.drawRect(new RectF(0, startHeight, getWidth(), yOffset), bgPaint);
        bgPaint.setColor(mBgPre);
        canvas.drawRect(new RectF(0, yOffset, getWidth(), yOffsetPre), bgPaint);
        mPaint.setTextSize(mTextSizeDay);
        float yTextDay = FontUtil.getFontLeading(mPaint);
        mPaint.setTextSize(mTextSizePre);
        float yTextPre = FontUtil.getFontLeading(mPaint);

        Log.v(TAG, "当前日期：" + currentDay + "   选择日期：" + selectDay + "  是否为当前月：" + isCurrentMonth);
        for (int i = 0; i < num; i++) {
            int offX = (start + i) * columnWidth;
            // day is 1-based: the days counted in earlier rows plus this cell's position in the
            // row.
            int day = days + i + 1;
            //绘制日期
            mPaint.setTextSize(mTextSizeDay);
            // Today's circle is drawn first, so a marked circle drawn next covers it.
            if (isCurrentMonth && currentDay == day) {
                mPaint.setColor(mTextColorDay);
                bgPaint.setColor(mCurrentBg);
                canvas.drawCircle(offX + columnWidth / 2, startHeight + mLineSpac + dayHeight / 2, mSelectRadius, bgPaint);
            }
            // The text colour is then chosen in priority order: marked, then past the max date,
            // then with or without a task entry. Every path sets the paint colour again.
            if (selectDateList.indexOf(getMonthStr(month) + getDay(day)) != -1) {
                mPaint.setColor(mSelectTextColor);
                bgPaint.setColor(mSelectBg);
                canvas.drawCircle(offX + columnWidth / 2, startHeight + mLineSpac + dayHeight / 2, mSelectRadius, bgPaint);
            } else {
                if (isOverMaxDate(day)) {
                    mPaint.setColor(mMaxOverTextColor);
                } else {
                    //时间范围内,有预约信息正常显示,无预约信息使用超出日期的颜色
                    if (taskMap.get(getMonthStr(month) + getDay(day)) != null) {
                        mPaint.setColor(mTextColorDay);
                    } else {
                        mPaint.setColor(mMaxOverTextColor);
                    }
                }
            }
            int textWidth = (int) FontUtil.getFontlength(mPaint, day + "");
            int textX = offX + (columnWidth - textWidth) / 2;
            canvas.drawText(day + "", textX, startHeight + mLineSpac + yTextDay, mPaint);
            //绘制预约
            mPaint.setTextSize(mTextSizePre);
            // The label and its colour come only from the taskMap entry; days without one get no
            // label.
            AppointmentConfigEntity taskConfig = taskMap.get(getMonthStr(month) + getDay(day));
            if (taskConfig != null) {
                mPaint.setColor(taskConfig.getTaskTextColor());
                int preTextWidth = (int) FontUtil.getFontlength(mPaint, taskConfig.getTaskText());
                textX = (offX + (columnWidth - preTextWidth) / 2);
                canvas.drawText(taskConfig.getTaskText(), textX, yOffset + mTextSpac + yTextPre, mPaint);
            }
        }
    }

    private String getMonthStr(Date month) {
        // The trailing hyphen lets callers append getDay to form a full yyyy-MM-dd key.
        return new SimpleDateFormat("yyyy-MM-").format(month);
    }

    private String getMonthStr2(Date month) {
        return new SimpleDateFormat("yyyy年MM月").format(month);
    }

    private Date str2Date(String monthStr) {
        try {
            // Parsing gives midnight on day 1 in the default time zone; on failure the stack trace
            // is printed and null is returned.
            return new SimpleDateFormat("yyyy-MM-").parse(monthStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getDay(int day) {
        // Pads to two digits so keys match the yyyy-MM-dd form, for example 5 becomes "05".
        if (day < 10) {
            return "0" + day;
        }
        return day + "";
    }

    /**
     * 是否超过最大日期
     */
    private boolean isOverMaxDate(int day) {
        // With no max date, every day can be selected.
        if (maxDate == null) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date selectDate = new Date();
        try {
            // The day is parsed at midnight, so a maxDate later on the same day still allows that
            // whole day; a max at noon on the 20th allows the 20th but not the 21st.
            selectDate = sdf.parse(getMonthStr(month) + getDay(day));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return selectDate.getTime() > maxDate.getTime();
    }

    /**
     * 是否日历已经超过最大日期的月份
     */
    private boolean isOverMaxMonth() {
        if (maxDate == null) {
            return false;
        }
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.setTime(maxDate);
        int maxYear = maxCalendar.get(Calendar.YEAR);
        int maxMonth = maxCalendar.get(Calendar.MONTH);

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(month);
        int year = currentCalendar.get(Calendar.YEAR);
        int m = currentCalendar.get(Calendar.MONTH);
        // True when the shown month is the max date's month or later; the same year and month
        // gives true, which hides the right arrow.
        if (maxYear > year) {
            return false;
        } else if (maxYear == year) {
            return maxMonth > m ? false : true;
        } else {
            return true;
        }
    }

    /**
     * Reused for every touch, so no new point is allocated per event.
     */
    private PointF focusPoint = new PointF();
    private boolean responseWhenEnd = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Arms onDayClick for the gesture that starts here, and setSelectedDay disarms it.
                responseWhenEnd = true;
                break;
            //移动事件
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                // Only the lift-off position is handled and moves are ignored; the event is always
                // consumed, so the rest of the gesture keeps arriving here.
                focusPoint.set(event.getX(), event.getY());
                touchFocusMove(focusPoint, true);
                break;
        }
        return true;
    }

    /**
     * 处理点击位置
     *
     * @param point 点击坐标
     * @param isEnd 事件是否结束
     */
    public void touchFocusMove(PointF point, boolean isEnd) {
        Log.e(TAG, "点击坐标：(" + point.x + " ，" + point.y + "),事件是否结束：" + isEnd);
        if (point.y <= titleHeight) {
            //标题栏
            if (isEnd && listener != null) {
                // Arrow zones are tested before the title zone, so a point inside both counts as
                // an arrow; the left zone spans the arrow plus two spacings from x 0.
                if (point.x >= 0 && point.x < mMonthRowSpac * 2 + rowWidth) {
                    //左图标
                    Log.w(TAG, "点击左箭头");
                    listener.onLeftRowClick();
                } else if (!isOverMaxMonth() && point.x <= getWidth() && point.x >= getWidth() - rowWidth - mMonthRowSpac * 2) {
                    //右图标
                    Log.w(TAG, "点击右箭头");
                    listener.onRightRowClick();
                } else if (point.x > rowLStart && point.x < rowRStart) {
                    listener.onTitleClick(getMonthStr(month), month);
                }
            }
        } else if (point.y <= titleHeight + weekHeight) {
            //周
            if (isEnd && listener != null) {
                // The column number is x divided by columnWidth rounded up and clamped to 1..7.
                // With width 100, x 250 gives 3 (index 2), while x 200 exactly stays 2, so a
                // boundary belongs to the left column.
                int lm = (int) point.x / columnWidth;
                Log.e(TAG, "列宽：" + columnWidth + "  x坐标余数：" + (point.x) / columnWidth);
                if (point.x / columnWidth - lm > 0) {
                    lm++;
                }
                if (lm <= 0) {
                    lm = 1;
                }
                if (lm > 7) {
                    lm = 7;
                }
                if (listener != null) {
                    listener.onWeekClick(lm - 1, WEEK_STR[lm - 1]);
                }
            }
        } else {
            //日
            touchDay(point, isEnd);
        }
    }

    private void touchDay(PointF point, boolean isEnd) {
        //点击数据区,判断第一行,最后一行,中间行数
        float th = titleHeight + weekHeight + oneHeight;
        int y = 1;
        boolean hasYSelect = false;
        while (y <= lineNum) {
            if (th >= point.y) {
                hasYSelect = true;
                break;
            }
            y++;
            th += oneHeight;
        }

        if (hasYSelect) {
            // Uses the same rounding-up column rule as the weekday row.
            int lm = (int) point.x / columnWidth;

            if (point.x / columnWidth - lm > 0) {
                lm++;
            }
            if (lm <= 0) {
                lm = 1;
            }
            if (lm > 7) {
                lm = 7;
            }

            if (y == 1) {
                // With firstIndex 3, columns 1 to 3 are blank and column 5 is day 2.
                if (lm <= firstIndex) {
                    Log.e(TAG, "点到开始空位了");
                } else {
                    setSelectedDay(lm - firstIndex, isEnd);
                }
            } else if (y == lineNum) {
                if (lm > lastLineNum) {
                    Log.e(TAG, "点到结尾空位了");
                } else {
                    // With firstLineNum 4, row 3 and column 1 give 4 + 7 + 1, day 12, which
                    // matches the drawing.
                    setSelectedDay(firstLineNum + ((y - 2) * 7) + lm, isEnd);
                }
            } else {
                setSelectedDay(firstLineNum + ((y - 2) * 7) + lm, isEnd);
            }
        }else {
            // A touch in the strip under the last row submits the current selection again as a
            // finished event.
            setSelectedDay(selectDay,true);
        }

    }

    /**
     * 选择日期回调
     */
    private void setSelectedDay(int day, boolean isEnd) {
        // Days past the max date are ignored entirely: no change of selection, no callback and no
        // redraw.
        if (isOverMaxDate(day)) {
            return;
        }
        Log.w(TAG, "选中：" + day + "  事件是否结束" + isEnd);
        selectDay = day;
        String dateStr = getMonthStr(month) + getDay(selectDay);
        // onDayClick fires only when this call ends the gesture, the previous call did not
        // (responseWhenEnd is true), and the day differs from the last reported one. onTouchEvent
        // always passes isEnd true and sets responseWhenEnd when the gesture goes down.
        if (listener != null && isEnd && responseWhenEnd && lastSelectDay != selectDay) {
            lastSelectDay = selectDay;
            listener.onDayClick(selectDay, dateStr);
        }
        responseWhenEnd = !isEnd;
        // Only days with a task entry toggle their mark: one tap adds the date and the next
        // removes it, even though the repeated tap fires no onDayClick.
        if (taskMap.get(dateStr) != null) {
            if (selectDateList.indexOf(dateStr) == -1) {
                selectDateList.add(dateStr);
            } else {
                selectDateList.remove(dateStr);
            }
        }

        invalidate();
    }

    @Override
    public void invalidate() {
        // Requesting layout on every redraw lets onMeasure pick up a changed lineNum, for example
        // when moving between a 5-row and a 6-row month.
        requestLayout();
        super.invalidate();
    }

    /**
     * 添加标记
     */
    public void addMarks(LinkedList<String> selectDates) {
        // Replaces every mark; entries must be yyyy-MM-dd strings to match a drawn day.
        selectDateList.clear();
        selectDateList.addAll(selectDates);
        invalidate();
    }

    /**
     * 删除某天的标记
     */
    public void removeMark(String day) {
        selectDateList.remove(day);
        invalidate();
    }

    /**
     * 清除全部标记
     */
    public void removeAllMarks() {
        selectDateList.clear();
        invalidate();
    }

    /**
     * 设置最大日期
     */
    public void setMaxDate(Date maxDate) {
        // Passing null removes the limit.
        this.maxDate = maxDate;
        invalidate();
    }

    /**
     * 设置预约任务
     */
    public void setTask(String dateStr, LinkedHashMap<String, AppointmentConfigEntity> map) {
        // dateStr must be in yyyy-MM- form. The month and the selection change even when map is
        // null, and then the old tasks stay.
        setMonth(dateStr);

        if (map != null) {
            taskMap.clear();
            taskMap.putAll(map);
        }
        invalidate();
    }
    /**
     * 设置预约任务
     */
    public void setTask(LinkedHashMap<String, AppointmentConfigEntity> map) {

        // Keys must be yyyy-MM-dd; a null map keeps the current tasks.
        if (map != null) {
            taskMap.clear();
            taskMap.putAll(map);
        }
        invalidate();
    }

    /**
     * 更换月份
     *
     * @param offsetMonth 偏移量
     */
    public void monthChange(int offsetMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);//取时间
        // Calendar.add rolls across years, so -1 from month 1 gives month 12 of the previous year;
        // setMonth then resets the selection.
        calendar.add(Calendar.MONTH, offsetMonth);//正数往后推,负数往前移动
        setMonth(getMonthStr(calendar.getTime()));
        invalidate();
    }

    public LinkedHashMap<String, AppointmentConfigEntity> getTaskMap() {
        // Returns the live map, so changes the caller makes show after the next invalidate.
        return taskMap;
    }

    public LinkedList<String> getSelectDateList() {
        // Returns the live list, so changes the caller makes show after the next invalidate.
        return selectDateList;
    }

    /**
     * 设置点击监听
     */
    public void setOnClickListener(onClickListener listener) {
        // Takes this class's own listener type, which is separate from View's OnClickListener.
        this.listener = listener;
    }
}
