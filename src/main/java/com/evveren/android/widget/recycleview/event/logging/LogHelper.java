package com.evveren.android.widget.recycleview.event.logging;

import android.util.Log;

/**
 * Suppression by level: verbose logs only at 0, debug up to 1, info up to 2, error up to 4. level
 * starts at 0, so everything logs.
 */
public class LogHelper
{
    private static int level;

    public static void info(String tag, String txt)
    {
        if (level > 2)
            return;
        Log.i(tag, txt);
    }

	/**
	 * 調試日誌
	 *
	 * @param tag  标签
	 * @param text 帶格式的数据
	 * @param args 格式化参数
	 */
	public static void debug(String tag, String text, Object... args)
	{
		if (level > 1)
			return;
		// Formatting happens only when args are given, so a text containing '%' with no args
		// passes through unchanged.
		String s = args.length > 0
				? String.format(text, args)
				: text;
		Log.d(tag, s);
	}

	/**
	 * 記錄日誌
	 *
	 * @param tag 標籤
	 * @param t   該消息
	 */
	public static void debug(String tag, String t)
	{
		if (level > 1)
			return;
		Log.d(tag, t);
	}

	/**
	 * 记录日志
	 *
	 * @param tag  记录标签
	 * @param text 该消息
	 * @param args 格式化参数
	 */
	public static void info(String tag, String text, Object... args)
	{
		if (level > 2)
			return;
		String s = args.length > 0
				? String.format(text, args)
				: text;
		Log.i(tag, s);
	}

	public static void verbose(
			String tag,
			String format,
			Object... args)
	{
		if (level > 0)
			return;
		String s = args.length > 0 ? String.format(format, args) : format;
		Log.v(tag, s);
	}

	/**
	 * 错误日志
	 *
	 * @param tag  警报标签
	 * @param text 该消息
	 */
	public static void error(String tag, String text)
	{
		if (level > 4)
			return;
		Log.e(tag, text);
	}
}
