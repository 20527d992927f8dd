/*
 * Wraps a string in inline HTML: font tags with color and size attributes for text views, or span
 * tags with CSS style declarations for web views. Each method is static and synchronized, and
 * builds its result alone without shared state. The input goes between the tags verbatim, and any
 * null style argument is left out of the markup.
 */
package com.belvivo.utils;

import android.util.Log;

/**
 * 字符串转换HTML工具类
 */
public class ToHtml
{
	/**
	 * 把字符串转化为一个标签
	 * @param input 要转化的字符串
	 * @return 添加标签后的字符串
	 */
    public static synchronized String toHtml(String input)
    {
        // Java string concatenation turns a null input into the text "null" inside the tags.
        String result = "<font>" + input + "</font>";
        return result;
    }

    /**
     * 添加字体颜色
     * @param input	要转换字符串
     * @param fontColor 字体颜色
     * @return	添加HTML标签后的文本
     */
    public static synchronized String toHtml(String input, String fontColor)
    {
        StringBuffer sbBuffer = new StringBuffer();
        sbBuffer.append("<font ");
        // The two ternaries open and close the quoted attribute together, e.g. "#ff0000" gives
        // <font color="#ff0000">, while a null color leaves "<font >".
        sbBuffer.append(fontColor == null ? "" : "color=\"");
        sbBuffer.append(fontColor == null ? "" : fontColor+"\"");
        sbBuffer.append(">");
        sbBuffer.append(input);
        sbBuffer.append("</font>");
        return sbBuffer.toString();
    }
    /**
     * 添加字体颜色，字体大小
     * @param input 要转换字符串
     * @param fontColor	字体颜色
     * @param fontSize	字体大小	
     * @return	添加HTML标签后的文本
     */
    public static synchronized String toHtml(String input, String fontColor,
            String fontSize)
    {
        StringBuffer sbBuffer = new StringBuffer();
        sbBuffer.append("<font ");
        sbBuffer.append(fontColor == null ? "" : "color=\"");
        sbBuffer.append(fontColor == null ? "" : fontColor+"\"");
        // The leading space separates size from color, so with a null color the tag holds two
        // spaces, e.g. size "3" gives <font  size="3">.
        sbBuffer.append(fontSize == null ? "" : " size=\"");
        sbBuffer.append(fontSize == null ? "" : fontSize+"\"");
        sbBuffer.append(">");
        sbBuffer.append(input);
        sbBuffer.append("</font>");
        return sbBuffer.toString();
    }
    /**
     * 添加字体颜色，字体大小
     * @param input 要转换字符串
     * @param fontColor	字体颜色
     * @param fontSize	字体大小	
     * @return	添加HTML标签后的文本
     */
    public static synchronized String toWebviewHtml(String input, String fontColor,
    		String fontSize)
    {
    	String s="";
    	String e="";
    	// The style wrapper is added only when at least one property is non-null, so no empty
    	// style="" attribute is produced.
    	if(fontSize==null&&fontColor==null){
    		
    	}else{
    		s="style=\"";
    		e="\"";
    	}
    	String c=(fontColor==null)?"":("color:"+fontColor+";");
    	// Size is taken as a bare number with "px" appended, e.g. color "red" and size "14" give
    	// <span style="color:red;font-size:14px;">.
    	String f=(fontSize==null)?"":("font-size:"+fontSize+"px;");
        StringBuffer sbBuffer = new StringBuffer();
        sbBuffer.append("<span ");
        sbBuffer.append(s+c+f+e+">");
        sbBuffer.append(input);
        sbBuffer.append("</span>");
        return sbBuffer.toString();
    }
    /**
     * 添加字体颜色，字体大小,背景色
     * @param input 要转换字符串
     * @param fontColor	字体颜色
     * @param fontSize	字体大小	
     * @return	添加HTML标签后的文本
     */
    public static synchronized String toWebviewHtml(String input, String fontColor,
    		String fontSize,String bgcolor)
    {
    	String s="";
    	String e="";
    	// Background color also counts toward deciding whether a style attribute is needed at all.
    	if(fontSize==null&&fontColor==null&&bgcolor==null){
    		
    	}else{
    		s="style=\"";
    		e="\"";
    	}
    	String c=(fontColor==null)?"":("color:"+fontColor+";");
    	String f=(fontSize==null)?"":("font-size:"+fontSize+"px;");
    	String b=(bgcolor==null)?"":("background-color:"+bgcolor+";");
        StringBuffer sbBuffer = new StringBuffer();
        sbBuffer.append("<span ");
        sbBuffer.append(s+c+f+b+e+">");
        sbBuffer.append(input);
        sbBuffer.append("</span>");
        return sbBuffer.toString();
    }
    /**
     * 添加字体颜色，字体大小，背景色，加粗，斜体，下划线
     * @param input 要转换字符串
     * @param fontColor	字体颜色
     * @param fontSize	字体大小
     * @param bgColor 背景色
     * @param isthick 字体是否粗
     * @param isitalic 是否是斜体
     * @param isunderline 是否带下划线
     * @return	添加HTML标签后的文本
     */
    public static synchronized String toWebviewHtml(String input, String fontColor,
    		String fontSize,String bgColor,boolean isthick, boolean isitalic,boolean isunderline)
    {
        StringBuffer sbBuffer = new StringBuffer();
        sbBuffer.append("<span ");
        // The opening quote here and the closing quote below use the same condition, so they
        // always appear as a pair.
        sbBuffer.append((fontColor==null && fontSize==null&&bgColor==null)?"":"style=\"");
        sbBuffer.append((fontColor==null)?"":("color:"+fontColor+";"));
        sbBuffer.append((fontSize==null)?"":("font-size:"+fontSize+"px;"));
        sbBuffer.append((bgColor==null)?"":("background-color:"+bgColor+";"));
        sbBuffer.append((fontColor==null && fontSize==null&&bgColor==null)?"":"\"");
        sbBuffer.append(">");
        // Formatting tags open in the order strong, em, u and close in reverse, so all three true
        // yields <strong><em><u>text</u></em></strong>.
        sbBuffer.append(isthick?"<strong>":"");
        sbBuffer.append(isitalic?"<em>":"");
        sbBuffer.append(isunderline?"<u>":"");
        sbBuffer.append(input);
        sbBuffer.append(isunderline?"</u>":"");
        sbBuffer.append(isitalic?"</em>":"");
        sbBuffer.append(isthick?"</strong>":"");
        sbBuffer.append("</span>");
        // The finished markup is written to the log at error level under the tag "buffer" before
        // it is returned.
        Log.e("buffer",sbBuffer.toString());
        return sbBuffer.toString();
    }
}
