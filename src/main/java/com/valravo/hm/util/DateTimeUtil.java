/*
 * Collects date and time helpers built on java.util.Date, SimpleDateFormat and the default time
 * zone. They format and parse with given patterns, turn time-of-day strings into today's
 * timestamps, render millisecond gaps as hour/minute/second or day counts, give the bounds of the
 * current day, check weekday trading hours, and do month arithmetic on "yyyy-MM-dd" strings. The
 * countdown helpers feed System.currentTimeMillis differences into getTimeSpanStr or
 * getTimeSpanStrIII, and getSomeMonthsAgoDate runs dateStrToIntegers, dateIntsToStrs and
 * correctOverflownDate in turn. Callers get the shared object through getInstance, though the
 * constructor is public too.
 */
package com.valravo.hm.util;

import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil
    {
        private static DateTimeUtil instance;
        
        /**
         * Prefix for the log line written by getSomeMonthsAgoDate.
         */
        private final String TAG = "DateTimeUtil ";
        
        private static DateFormat df;
        
        public DateTimeUtil()
        {
            
        }
        
        public static DateTimeUtil getInstance()
        {
            if (instance == null)
            {
                instance = new DateTimeUtil();
            }
            if (df == null)
                df = new DateFormat();
            return instance;
        }
        
        /**
         * Builds a new formatter on each call, in the default locale and time zone; format
         * receives the long boxed as a Number and treats it as epoch milliseconds.
         */
        public String getFormattedDateString(String pattern, long timeMillis)
        {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            return formatter.format(timeMillis);
        }
        
        /**
         * Accepts "H:mm"-style text or a bare hour and returns today at that hour and minute with
         * seconds zeroed, while the current milliseconds are kept. For "08:05" the parts give hour
         * 8 and minute 5. In the colon form a non-numeric part, or a part written as a single "0"
         * (stripping the zero leaves an empty string), throws NumberFormatException. A bare
         * non-numeric string is ignored and yields today's midnight.
         */
        public long parseTimeStringToLong(String byTimeStr)
        {
            int hour = 0, min = 0;
            if (byTimeStr.contains(":"))
            {
                String hourString = byTimeStr.split(":")[0];
                String minString = byTimeStr.split(":")[1];
                if (hourString.startsWith("00"))
                {
                    hour = 0;
                }
                else if (hourString.startsWith("0"))
                {
                    hour = Integer.parseInt(hourString.substring(1));
                }
                else
                {
                    hour = Integer.parseInt(hourString);
                }
                
                if (minString.startsWith("00"))
                {
                    min = 0;
                }
                else if (minString.startsWith("0"))
                {
                    min = Integer.parseInt(minString.substring(1));
                }
                else
                {
                    min = Integer.parseInt(minString);
                }
            }
            else
            {
                // 说明这个字符串代表小时
                try
                {
                    hour = Integer.parseInt(byTimeStr);
                    
                }
                catch (NumberFormatException nfe){
                    
                }
            }
            // setHours and setMinutes roll out-of-range values into the next unit, so an hour of
            // 25 lands at 01:00 the next day.
            Date date = new Date();
            date.setHours(hour);
            date.setMinutes(min);
            date.setSeconds(0);
            
            return date.getTime();
        }
        
        /**
         * Returns the given date's own epoch milliseconds, boxed; it does not move to the start of
         * the day.
         */
        public Long getTodayTimeMillis(Date date)
        {
            return date.getTime();
        }
        
        /**
         * origin is parsed with fromPattern and formatted with toPattern. If parsing fails, the
         * current time is formatted instead.
         */
        public String formatDate(String origin, String fromPattern, String toPattern)
        {
            // 字符串转时间格式，前面是字符串的形式，后面是要转成的时间格式
            SimpleDateFormat fm = new SimpleDateFormat(fromPattern);
            SimpleDateFormat sformat = new SimpleDateFormat(toPattern);
            
            Date date = new Date(System.currentTimeMillis());
            try
            {
                date = fm.parse(origin);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
            
            return sformat.format(date);
        }
        
        /**
         * 按formatStr解析dateStr，返回时间戳，解析失败返回-1
         * @param formatStr
         * @param dateStr
         */
        public long convertDatestrToLong(String formatStr, String dateStr)
        {
            SimpleDateFormat dateFormat = new SimpleDateFormat(formatStr);
            // -1 doubles as the failure value, and any Exception thrown while parsing is caught
            // below.
            long millis=-1;
            
            try
            {
                Date d = dateFormat.parse(dateStr);
                millis = d.getTime();
            }
            catch (Exception e)
            {
                
            }
            return millis;
        }
        
        
        public String getTimeSpanStr(long gapMillis)
        {
            
            // Seconds are taken modulo 60, minutes come from the remainder within the hour, and
            // hours do not wrap at 24: 90,061,000 ms is 90,061 s, giving "25:01:01". Fractions of
            // a second are dropped, and a negative gap gives negative fields, such as "00:00:0-5"
            // for -5,000 ms.
            long seconds = gapMillis / 1000;
            int sec = (int) (seconds % 60);
            int min = (int) (seconds % 3600 / 60);
            int hour = (int) (seconds / 3600);
            
            return processToDoubleFormat(hour) + ":"
                    + processToDoubleFormat(min) + ":"
                    + processToDoubleFormat(sec);
            
        }
        
        public String getTimeSpanStrII(long gapMillis)
        {
            // Uses the same hour and minute split as getTimeSpanStr, without the seconds;
            // 3,720,000 ms gives "01时02分".
            long seconds = gapMillis / 1000;
            int min = (int) (seconds % 3600 / 60);
            int hour = (int) (seconds / 3600);
            
            return processToDoubleFormat(hour) + "时" + processToDoubleFormat(min)
                    + "分";
        }
        
        public String getTimeSpanStrIII(long gapMillis)
        {
            // Division truncates toward zero and then one is added, so any gap under a full day in
            // either direction counts as 1. Both 1 ms and -86,399,999 ms give 1; only from
            // -86,400,000 ms down does days reach 0 or less.
            long days = gapMillis/(1000L*60L*60L*24L)+1;
            if (days>0)
            {
                return days + "天";
            }
            else
            {
                return "已下架";
            }
            
        }
        
        public long getTomorrowZeroTimemillis()
        {
            return -1;
        }
        
        public boolean isTodayTimemillis(long millis)
        {
            // Both ends are inclusive, covering midnight through the last millisecond of the
            // current local day.
            long start = getTodayStartMillis();
            long end = getTodayEndMillis();
            return millis >= start && millis <= end;
        }
        
        /**
         * 23:59:59.999 today, the last millisecond of the day.
         */
        public long getTodayEndMillis()
        {
            Date end = new Date();
            end.setHours(23);
            end.setMinutes(59);
            end.setSeconds(59);
            // Integer division clears the current millisecond part before 999 is added, so a time
            // ending in .437 becomes .999.
            long endMillis = end.getTime() / 1000 * 1000 + 999;
            return endMillis;
        }
        
        /**
         * 00:00:00.000 today; the current millisecond is dropped.
         */
        public long getTodayStartMillis()
        {
            Date start = new Date();
            start.setHours(0);
            start.setMinutes(0);
            start.setSeconds(0);
            long startMillis = start.getTime() / 1000 * 1000;
            return startMillis;
        }
        
        
        
        private String processToDoubleFormat(int value)
        {
            // Pads single digits with a leading zero: 7 becomes "07", while 10 or 123 stay as they
            // are.
            return value < 10 ? "0" + value : "" + value;
        }
        
        // 获取距离目标时间还有多久
        public String getTimeLeftStr(long targetTime)
        {
            // A target in the past gives a negative gap, which getTimeSpanStr renders with
            // negative fields.
            String result = getTimeSpanStr(targetTime
                    - System.currentTimeMillis());
            return result;
        }
        
        // 获取距离目标时间还有多久
        public String getDaysLeftStr(long targetTime)
        {
            // Follows getTimeSpanStrIII's rounding, so a target less than a day ahead, or up to a
            // day past, shows 1.
            String result = getTimeSpanStrIII(targetTime
                    - System.currentTimeMillis());
            return result;
        }
        
        // 获取距离目标时间还有多久
        public String getDaysLeft(long targetTime)
        {
            String result = getTimeSpanStrIII(targetTime
                    - System.currentTimeMillis());
            // Drops the trailing unit "天", which leaves only the number; "已下架" is returned whole.
            return result.endsWith("天") ? result.substring(0, result.length()-1) : result;
        }
        
        // 获取距离目标时间还有多久
        public String getDaysLeftStr(String expireDate)
        {
            String pattern = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            String result = "";
            try
            {
                // The expiry date parses to local midnight at its start, so an expiry of today
                // (already past) and one of tomorrow (less than a day ahead) both give 1. On a
                // parse error the result stays the empty string.
                long targetTime = sdf.parse(expireDate).getTime();
                result = getTimeSpanStrIII(targetTime - System.currentTimeMillis());
            }
            catch (ParseException e)
            {
                
                e.printStackTrace();
            }
            return result;
        }
        
        
        public void startReversedTimer(TextView tv, long targetTime)
        {
        }
        
        /**
         * 判断当前时间是否为
         * 周一至周五 ，同时在9:30至 15:00点。
         * @return
         */
        public boolean isTradeTime(long millis)
        {
            // The accepted window runs from 9:30:00 through 14:59:59, Monday to Friday, read in
            // the default time zone; 15:00 itself fails the h>=15 test.
            Date date = new Date(millis);
            int h = date.getHours();
            int m = date.getMinutes();
            int day = date.getDay();
            
            // getDay(): 0为周日，6为周六
            if (day==0||day==6)
            {
                return false;
            }
            
            // Rejects hours from 15 on and up to 8, and 9:00 to 9:29.
            if (h>=15||h<=8||(h==9&&m<30))
            {
                return false;
            }
            return true;
        }
        
        /**
         * 字符串转date
         * @param str
         * @return
         */
        public int[] dateStrToIntegers(String str)
        {
            // Expects at least three "-"-separated numeric parts, year first; fewer parts throw
            // ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException. Month
            // "03" and day "07" give 3 and 7.
            String temp []=str.split("-");
            String year = temp[0];
            String month = temp[1];
            String date = temp[2];
            int y=Integer.valueOf(year);
            int m,d;
            if (month.startsWith("0"))
            {
                m = Integer.valueOf(month.substring(1));
            }else {
                m = Integer.valueOf(month);
            }
            if (date.startsWith("0"))
            {
                d = Integer.valueOf(date.substring(1));
            }else {
                 d = Integer.valueOf(date);
            }
            int[] result = {y,m,d};
            return result;
        }
        
        public String[] dateIntsToStrs(int[] ints)
        {
            int y = ints[0];
            int m = ints[1];
            int d = ints[2];
            
            // The year is kept as written, while month and day are padded to two digits: 3 becomes
            // "03" and 12 stays "12".
            String year = String.valueOf(y);
            String month;
            if (m<10)
            {
                month = "0"+String.valueOf(m);
            }
            else {
                month = String.valueOf(m);
            }
            String date;
            if (d<10)
            {
                date = "0"+String.valueOf(d);
            }
            else {
                date = String.valueOf(d);
            }
            String result[] = {year,month,date};
            return result;
        }
        
        public String getSomeMonthsAgoDate(String currentDate , int howManyMonths)
        {
            int y,m,d;
            y = dateStrToIntegers(currentDate)[0];
            m = dateStrToIntegers(currentDate)[1];
            d = dateStrToIntegers(currentDate)[2];
            
            // Borrows from the year only once: month 2 minus 3 gives -1, which becomes month 11 of
            // the previous year, and month 2 minus 2 gives 0, which becomes 12. The result stays
            // within 1 to 12 only while howManyMonths is below the month plus 12.
            m = m - howManyMonths;
            
            if (m<=0)
            {
                m = 12 - Math.abs(m);
                y--;
            }
            int[] args = {y,m,d};
            String year = dateIntsToStrs(args)[0];
            String month = dateIntsToStrs(args)[1];
            String date = dateIntsToStrs(args)[2];
            // The day is carried over from the input and then capped for the target month, so day
            // 31 moved into month 04 becomes 30.
            date = correctOverflownDate(year, month, date);
            String result = year+"-"+month+"-"+date;
            LogUtils.i(TAG,currentDate+"=>"+howManyMonths+"MonthsAgoDate=>"+result);
            return result;
        }
        
        /**
         * Caps days 29 to 31 to the length of the target month. The leap rule here is year % 4
         * only.
         */
        private String correctOverflownDate(String year,String month,String date){
            // Day 31 is capped for February and the four 30-day months; days 29 and 30 are capped
            // only for February. Any other day is returned unchanged.
            String result="";
            if (date.equals("31"))
            {
                if (month.equals("02"))
                {
                    if (Integer.valueOf(year)%4==0)
                    {
                        result = "29";
                    }
                    else {
                        result = "28";
                    }
                }
                else if (month.equals("04")||month.equals("06")||month.equals("09")||month.equals("11"))
                {
                    result = "30";
                }
                else {
                    result = date;
                }
            }
            else if (date.equals("30")||date.equals("29"))
            {
                if (month.equals("02"))
                {
                    if (Integer.valueOf(year)%4==0)
                    {
                        result = "29";
                    }
                    else {
                        result = "28";
                    }
                }
                else {
                    result = date;
                }
            }
            else {
                result = date;
            }
            return result;
        }
        
        public boolean firstDateIsBefor(String firstDate,String secondDate){
            int y1,m1,d1;
            int y2,m2,d2;
            // Compares year, then month, then day and decides at the first field that differs; the
            // result is true only when the first date is strictly earlier, so equal dates give
            // false.
            boolean firstDateIsBefor = true;
            y1 = dateStrToIntegers(firstDate)[0];
            m1 = dateStrToIntegers(firstDate)[1];
            d1 = dateStrToIntegers(firstDate)[2];
            y2 = dateStrToIntegers(secondDate)[0];
            m2 = dateStrToIntegers(secondDate)[1];
            d2 = dateStrToIntegers(secondDate)[2];
            
            //依次比较年，月，日
            if (y1>=y2)
            {
                if (y1>y2)
                {
                    firstDateIsBefor = false;
                }
                else if (m1>=m2) //年等
                {
                    if (m1>m2)
                    {
                        firstDateIsBefor = false;
                    }
                    else if (d1 >= d2) //月等
                    {
                        if (d1>d2)
                        {
                            firstDateIsBefor = false;
                        }
                        else {  //日等
                            firstDateIsBefor = false;
                        }
                    }
                    else {
                        firstDateIsBefor = true;
                    }
                }
                else {
                    firstDateIsBefor = true;
                }
            }
            else {
                firstDateIsBefor = true;
            }
            
            return firstDateIsBefor;
        }
        /**
         * 检查输入的时间是否是一个新时间，如果新，就给它+标记，否则不给加
         */
        public Spanned checkNewDate(String inputDate , String format ,String seperator,String tag){
            // String.split treats the separator as a regular expression, so a separator such as
            // "." has to be escaped by the caller.
            String [] parts = inputDate.split(seperator);
            Spanned result;
            if (parts.length<3)
            {
                result = Html.fromHtml(inputDate);
            }
            else {
                String _year = parts[0];
                String _month = parts[1];
                String _day = parts[2];
                
                // Today is formatted with the caller's pattern and split with the same separator,
                // so the pattern must yield at least three parts in year, month, day order.
                String now = getFormattedDateString(format, System.currentTimeMillis());
                String year = now.split(seperator)[0];
                String month = now.split(seperator)[1];
                String day = now.split(seperator)[2];
                
                // Joins every part after the year back together with the separator and then drops
                // the trailing separator, a trim that assumes a one-character separator. The parts
                // year, "03" and "07" joined with "-" give "03-07".
                String[] partsWithoutYear = new String[parts.length-1];
                String noyearStr= "";
                for(int i=0;i<partsWithoutYear.length;i++){
                    partsWithoutYear[i] = parts[i+1];
                    noyearStr += partsWithoutYear[i]+seperator;
                }
                noyearStr = noyearStr.substring(0,noyearStr.length()-1);
                
                // Only the year and month are compared with the current ones; the current day is
                // not used.
                if (_year.equals(year)&&_month.equals(month))
                {
                    // The tag is prepended as HTML, so it can carry markup; other dates get a
                    // single leading space instead.
                    result = Html.fromHtml(tag+noyearStr);
                }
                else {
                    result = Html.fromHtml(" "+noyearStr);
                }
            }
            return result;
        }
        
        
    }
