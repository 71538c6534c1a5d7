/*
 * Turns a Date into short display strings through the default Calendar: day, month and year in
 * several orders, plus a 12-hour clock time. The month gets one added because Calendar.MONTH
 * starts at 0. No part is zero-padded except the minutes in whatTime.
 */
import java.util.Calendar;
import java.util.Date;

public class DateFormat{

	public String whichDatum(Date date){
		Calendar z = Calendar.getInstance();
		z.setTime(date);
		String y = String.valueOf(z.get(Calendar.YEAR));
		String m = String.valueOf(z.get(Calendar.MONTH)+1);
		String d = String.valueOf(z.get(Calendar.DATE));
		// Day first, full year, no padding: day 5 of the third month gives "5/3/" followed by the
		// year.
		String r = d + "/" + m + "/" + y;
		return r;
	}	
		public String whichDatum1(Date date) {
			Calendar z = Calendar.getInstance();
			z.setTime(date);
			String y = String.valueOf(z.get(Calendar.YEAR));
			String m = String.valueOf(z.get(Calendar.MONTH)+1);
			String d = String.valueOf(z.get(Calendar.DATE));
			String r = m + "/" + d;
			return r;
	}
		public String whichDatum2(Date date) {
			Calendar z = Calendar.getInstance();
			z.setTime(date);
			String y = String.valueOf(z.get(Calendar.YEAR));
			String m = String.valueOf(z.get(Calendar.MONTH)+1);
			String d = String.valueOf(z.get(Calendar.DATE));
			String r = d + "/" + m;
			return r;
	}
		public String whichDatum3(Date date) {
			Calendar z = Calendar.getInstance();
			z.setTime(date);
			String y = String.valueOf(z.get(Calendar.YEAR));
			String m = String.valueOf(z.get(Calendar.MONTH)+1);
			String d = String.valueOf(z.get(Calendar.DATE));
			String r1;
			// Takes characters 2 and 3 of the year string, so the year must have at least four
			// digits or substring throws.
			r1  = y.substring(2,4);// last two digits of the year
			String r = m + "/" + d + "/" + r1;		
			return r;
			}
		public String whichDatum4(Date date) {
			Calendar z = Calendar.getInstance();
			z.setTime(date);
			String y = String.valueOf(z.get(Calendar.YEAR));
			String m = String.valueOf(z.get(Calendar.MONTH)+1);
			String d = String.valueOf(z.get(Calendar.DATE));
			String r1;
			r1  = y.substring(2,4);// last two digits of the year
			String r = d + "/" + m + "/" + r1;		
			return r;
			}
		/**
		 * Builds hour:minute plus a suffix, e.g. HOUR_OF_DAY 13 and MINUTE 5 give "1:05PM";
		 * seconds are not shown.
		 */
		public String whatTime(Date date){
			String st;
			Calendar z= Calendar.getInstance();
			z.setTime(date);
			String hour=String.valueOf(z.get(Calendar.HOUR_OF_DAY));
			String minute=String.valueOf(z.get(Calendar.MINUTE));
			String second=String.valueOf(z.get(Calendar.SECOND));
			String amPm=String.valueOf(z.get(Calendar.AM_PM));

			if(amPm.trim().equals("0")){
				st="AM";
			}
			else{
				st="PM";
			}

			if(Integer.parseInt(minute)<10){
				minute="0"+minute;
			}
			// Hours 12 to 23 map to 0 to 11, and 0 then becomes 12, so both midnight and noon show
			// as 12.
			if(Integer.parseInt(hour)>=12){
				hour=Integer.toString(Integer.parseInt(hour)-12);
			}
			if(Integer.parseInt(hour)== 0){
				hour="12";
			}
			// Exactly 12:00 gets MID before noon and NOON after it, e.g. HOUR_OF_DAY 0 and MINUTE
			// 0 give "12:00MID".
			if(hour.equals("12") && st.equals("AM") && minute.equals("00") ){
				st="MID";
			} 
			if(hour.equals("12") && st.equals("PM") && minute.equals("00")){							
				st="NOON";
			} 
			
			String r = hour + ":" + minute + st;
			return r;
			}

}
