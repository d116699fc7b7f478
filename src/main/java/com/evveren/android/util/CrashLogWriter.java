/*
 * Writes a message and a throwable's stack trace to a timestamped log file in a folder named after
 * the app package on external storage. The constructor stores the message and throwable that later
 * calls read. saveException gets the folder from getLogDirectory and passes it to writeLog.
 * writeLog builds the text with buildLogContent, takes a name from buildLogFileName, moves to a
 * free name and writes the file. The written text is returned, or null when no folder is available
 * or writing fails.
 */
package com.evveren.android.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashLogWriter {

    /**
     * Shared across instances and used only inside synchronized (FILE_TIME_FORMAT), because
     * SimpleDateFormat is not thread-safe.
     */
    private static final SimpleDateFormat FILE_TIME_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss_sss");

    private String message;

    private Throwable throwable;

    public CrashLogWriter(String message, Throwable throwable) {
        this.throwable = throwable;
        this.message = message;
    }

    /**
     * 获取Sdcard存储目录
     * @param context 上下文环境
     * @return 目录路径
     */
    protected String getLogDirectory(Context context) {
        String directory = null;
        // A path is produced only in the mounted or unmountable states; any other storage state
        // leaves directory null, and saveException then writes nothing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ||
            Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTABLE)) {
            String appPackageName = context.getPackageName();
            // The folder is the storage root plus the package name, so each app writes to its own
            // folder.
            File file = new File(Environment.getExternalStorageDirectory(), appPackageName + File.separator);
            if (!file.exists()) {
                file.mkdirs();
            }
            directory = file.getAbsolutePath();
        }
        return directory;
    }

    /**
     * 保存异常日志
     */
    public String saveException(Context context) {
        String path = getLogDirectory(context);
        String content = null;
        if (path != null) {
            try {
                // An IOException is printed and content stays null, so callers see the same null
                // as when there is no folder.
                content = writeLog(context, path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("Info", "No directory to write exception files.");
        }

        return content;
    }

    /**
     * 创建文件名称
     * @param context 上下文环境
     * @param path 路径
     * @return 返回文件名称
     */
    protected String buildLogFileName(Context context, String path) {
        String time;
        synchronized (FILE_TIME_FORMAT) {
            time = FILE_TIME_FORMAT.format(new Date());
        }
        // The throwable must not be null here, since its class name is read; for a
        // NullPointerException the result is path, separator, the formatted time, then
        // "_NullPointerException.log".
        return path + File.separator + time + "_" +
                throwable.getClass().getSimpleName() + ".log";
    }

    /**
     * 将日志写入的文件中
     *
     * @return 日志内容
     */
    protected String writeLog(Context context, String path) throws IOException {
        // 构造输出数据
        String content = buildLogContent(context, message, throwable);
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // 定义文件名称，文件名称不存在时，创建
        String fileName = buildLogFileName(context, path);
        // 创建文件，如果文件已经存在，则按格式命名！
        File file = new File(fileName);
        // If "x.log" exists, the names "x.log1", "x.log2" and so on are tried in turn; the count
        // goes after the extension, and the class lock keeps threads in this process from running
        // the search at the same time.
        synchronized (CrashLogWriter.class) {
            int count = 0;
            while (file.exists()) {
                count++;
                file = new File(fileName + count);
            }
        }

        file.createNewFile();

        // 输出
        FileOutputStream fos = null;
        try {
            // Opened with append false, so the file is written from its start.
            fos = new FileOutputStream(file, false);
            // 输出
            fos.write(content.getBytes());
            fos.flush();
            fos.close();
            return content;
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * 构造输出的文件内容
     *
     * @param context    上下文环境
     * @param message  消息内容
     * @param throwable 异常对象
     * @return 返回异常内容
     */
    protected String buildLogContent(Context context, String message, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        // A non-null message is followed by a newline so the stack trace starts on its own line; a
        // null message adds nothing.
        builder.append(null == message ? "" : message + "\n");

        if (null != throwable) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            builder.append(sw.toString());
        } else {
            // With no throwable, the fixed text marks the log as having no exception.
            builder.append("Without exception");
        }

        return builder.toString();
    }
}
