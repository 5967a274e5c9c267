/*
 * Plain string helpers: joining a list with commas, masking the middle digits of a phone number,
 * and colouring the first occurrence of a substring while making it clickable.
 */
package com.teldario.common.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import java.util.List;

public class StringUtils {

	/**
	 * 字符串列表用逗号拼接成字符串
	 */
	public static String joinWithComma(List<String> list){
		String temp = "";
		// ["a","b","c"] gives "a,b,c"; an empty list gives "" and a null element becomes "null".
		for (int i = 0; i < list.size(); i++) {
			if(i!=list.size()-1){
				temp+=list.get(i) + ",";
			}else{
				temp+=list.get(i);
			}

		}
		return temp;
	}

	/**
	 * 返回手机号第4到第7位用*号代替
	 */
	public static String maskPhone(String phone) {
		// Only strings longer than 10 are masked: characters 3 to 6 become four asterisks, so
		// "12345678901" gives "123****8901"; shorter strings come back unchanged.
		if (phone.length() > 10) {
			phone = phone.substring(0, 3) + "****" + phone.substring(7);
		}
		return phone;
	}

	/**
	 * 设置字体的Click属性
	 */
	public static SpannableStringBuilder buildClickableSpan(Context context, String fullContent, String foregroundContent, int colorId, ClickableSpan clickableSpan) {
		// Only the first occurrence gets the spans; if foregroundContent is absent, start is -1
		// and setSpan throws.
		int start = fullContent.indexOf(foregroundContent);

		SpannableStringBuilder builder = new SpannableStringBuilder(fullContent);

		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(colorId));

		builder.setSpan(foregroundColorSpan, start, start + foregroundContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		builder.setSpan(clickableSpan, start, start + foregroundContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		return builder;
	}

}
