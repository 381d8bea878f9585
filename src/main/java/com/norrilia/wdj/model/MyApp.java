/*
 * Holds numeric result codes as public static ints, presumably compared against server replies.
 */
package com.norrilia.wdj.model;

public class MyApp {

	public static int RESULT_OK = 1;
	public static int RESULT_CHONGTU = 2;
	public static int RESULT_IMEICHONGTU = 9;
	public static int RESULT_CHAOGUO_CISHU = 8;
	public static int RESULT_DUIHUAN_BUGOU = 3;//不够兑换
	public static int RESULT_QUERY_YONGHU_CUOWU=4;//用户取得错误
	public static int RESULT_BUGOUKOU =11;
	
}
