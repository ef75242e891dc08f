package com.norrorel.moduletakeout.xprinter;

public class StringUtils {

	/**
	 * 将字符串重复拼接
	 * @param str 要重复的字符串
	 * @param repeat 重复次数
	 * @return 拼接后的字符串，str为null时返回null
	 */
	public static String repeat(String str, int repeat) {
		if (str == null) {
			return null;
		}
		// Zero or negative counts and an empty str both yield an empty string, never null.
		if(repeat <= 0 || str.isEmpty()){
			return "";
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < repeat; i++) {
			sb.append(str);
		}
		return sb.toString();
	}

}
