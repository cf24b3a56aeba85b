/*
 * Checks strings against character classes using regular expressions; each method tests the whole
 * string, not just a prefix.
 */
package com.torreto.lexue.teacher.tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextValidator {

	/**测试输入的是否是汉字
	 *  0--表示含有非汉字
	 *  1--表示满足
	 *  2--表示输入的汉字不足2个
	 */
	public static int countLeadingChinese(String ctrl_str){  
		
	    Pattern p = Pattern.compile("[\\u4E00-\\u9FA5]");  //汉字的正则表达式
	    String s = "";  
	    int count = 0;  
	    // Every character must lie in U+4E00..U+9FA5, and the first one outside returns 0 at once.
	    // For example, "张三" gives 1, "张" gives 2, "张a" gives 0, and an empty string gives 2.
	    for (int i = 0; i < ctrl_str.length(); i++) {  
	        s = ctrl_str.substring(i, i + 1);  
	        if (Pattern.matches("[\\u4E00-\\u9FA5]", s)) {  
	            count++;  
	        } else {  
	            return 0;  
	        }  
	    }  
	    if(count<2){
	    	System.out.println("输入的中文不足两个");
	    return 2;
	    }
	    System.out.println("满足");
	    return 1;
	}  
	
	public static boolean isDigits(String text) {
		// The "*" accepts the empty string, so isDigits("") is true. isLetters("") is false,
		// because its "+" needs at least one letter.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(text);
		if (isNum.matches()) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isLetters(String text) {
		String regex = "[A-Za-z]+";
		return matchesPattern(regex, text);
	}
	
	private static boolean matchesPattern(String regex, String text) {
		Pattern p = Pattern.compile(regex);
		Matcher isNum = p.matcher(text);
		return isNum.matches();
	}
	
	
}
