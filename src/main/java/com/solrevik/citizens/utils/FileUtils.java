/*
 * Resolves the app's storage directories and reads and writes files under them. getRootPath picks
 * external storage when it is mounted, or else the internal files directory, and appends ROOT; the
 * image, download and APK path helpers build on that path and create folders when they are
 * missing. The save methods write bitmaps or byte buffers into the image folder, and name the file
 * by the current time when no name is given. Other helpers read and delete an error log, delete
 * files matched by name, search folders recursively, and read the version code of a downloaded APK
 * whose path is stored in preferences.
 */
package com.solrevik.citizens.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.solrevik.citizens.MyApplication;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {
    /**
     * 服务器的根目录
     */
    private static final String ROOT = "NewCitizens";
    private static final String IMAGE = "image";
    private static final String APK = "apk";
    private static final String DOWNLOAD = "download";

    /**
     * Relative form of the image folder; the path helpers below build the same tail from ROOT,
     * File.separator and IMAGE instead of using this constant.
     */
    public static final String FOLDER_NAME = "/" + ROOT + "/image/";

    /**
     * mDataRootPath is static, so each new instance replaces its value for every caller with that
     * context's cache directory.
     */
    public FileUtils(Context ctx) {
        mDataRootPath = ctx.getCacheDir().getPath();
    }

    /**
     * Read once when the class is loaded, not on each use.
     */
    private static String mSdRootPath = Environment.getExternalStorageDirectory().getPath();
    private static String mDataRootPath = null;

    /**
     * 获取存储图片的目录
     */
    public static String getStorageDirectory() {
        // Returns the image save path with a trailing separator so callers can append a bare file
        // name, e.g. ".../NewCitizens/image/" + "123.png"; returns null when no root can be
        // resolved.
        String rootPath = getImageSavePath(MyApplication.getAppContext());

        if (rootPath != null) {
            File file = new File(rootPath);

            if (!exists(file)) {
                file.mkdirs();
            }
            rootPath = rootPath + File.separator;
        }
        return rootPath;

    }

    /**
     * 获取错误日志文件的路径
     *
     * @return
     */
    public static String getErrorLog() {
        // Only the folder is created here; the log file itself is neither created nor checked.
        String rootPath = getRootPath(MyApplication.getAppContext());

        if (rootPath != null) {
            File file = new File(rootPath);

            if (!exists(file)) {
                file.mkdirs();
            }
            rootPath = rootPath + File.separator + "CitizensLog.txt";
        }
        return rootPath;
    }

    /**
     * 返回图片存放位置
     *
     * @param imgName
     * @return
     */
    public static String getImgPath(String imgName) {

        // getStorageDirectory runs twice, and each call resolves and creates the folder again; the
        // name gets ".png" appended, e.g. "avatar" gives ".../image/avatar.png", and no file is
        // created.
        File file = new File(getStorageDirectory());
        if (!file.exists()) {
            file.mkdirs();
        }
        String filePath = getStorageDirectory() + imgName + ".png";

        return filePath;
    }

    /**
     * 保存图片到sdcard
     *
     * @param bitmap
     * @param fileName
     * @return 图片的路径+图像名称
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        String path = null;

        // A null bitmap returns null before any folder is resolved or created.
        if (bitmap == null) return path;

        path = getStorageDirectory();

        File folderFile = new File(path);
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }

        if (fileName == null) {
            fileName = System.currentTimeMillis() + ".jpg";
        }

        Bitmap.CompressFormat type = Bitmap.CompressFormat.JPEG;
        String format = ".jpg";

        // The text after the last dot picks the format: "a.PNG" gives PNG, "b.webp" gives WEBP,
        // and "c.jpeg" or a name with no dot falls to JPEG, because format then stays ".jpg",
        // which matches neither branch.
        int mark = fileName.lastIndexOf(".");
        if (mark > -1) {
            format = fileName.substring(mark + 1);
        }

        if (format.equalsIgnoreCase("png")) {
            type = Bitmap.CompressFormat.PNG;
        } else if (format.equalsIgnoreCase("webp")) {
            type = Bitmap.CompressFormat.WEBP;
        } else {
            type = Bitmap.CompressFormat.JPEG; // 默认为jpg格式
        }

        FileOutputStream fos = null;
        File file = null;
        try {
            file = new File(path, fileName);
            file.deleteOnExit();
            // createNewFile returns false without error when the file already exists; the stream
            // opened next truncates it in either case.
            file.createNewFile();
            fos = new FileOutputStream(file);
            // Quality 100 is passed for every format; for PNG, which is lossless, Android ignores
            // the quality value.
            bitmap.compress(type, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned even when writing failed, because IOExceptions are only printed.
        return file.getPath();
    }

    /**
     * 保存图片
     *
     * @param bmp
     * @return
     */
    public static String savaBitmap(Bitmap bmp) {
        // Writes into the image folder under a current-time name and returns null only when bmp is
        // null.
        String path = null;
        if (bmp == null) {
            return null;
        }
        FileOutputStream fos = null;
        path = getStorageDirectory();

        File folderFile = new File(path);

        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }
        // path already ends with a separator, so plain concatenation puts the file inside the
        // folder.
        File file = new File(path + String.valueOf(System.currentTimeMillis()) + ".png");
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getPath();
    }

    /**
     * 根据byte 保存图片
     *
     * @param bos
     * @return
     */
    public static String savaBitmap(ByteArrayOutputStream bos, String path) {
        // A null or empty path stores the bytes in a new timestamp-named file in the image folder;
        // any other path is used as given, and its parent folder is not created.
        File file = null;
        if (TextUtils.isEmpty(path)) {
            file = createImgFile(String.valueOf(System.currentTimeMillis()));
        } else {
            file = new File(path);
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e1) {
            // If opening fails, fOut stays null and the write below is skipped.
            e1.printStackTrace();
        }
        try {
            if (fOut != null) {
                // The whole buffer is written in one call, so memory use equals the buffer size.
                fOut.write(bos.toByteArray());
                fOut.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fOut != null) {
                    fOut.close();
                }
                // This also closes the caller's buffer; closing a ByteArrayOutputStream has no
                // effect, so its bytes can still be read afterwards.
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The path is returned whether or not the bytes were written.
        return file.getPath();
    }

    /***
     * 保存图片
     *
     * @param bos
     * @return
     */
    public static String savaBitmap(ByteArrayOutputStream bos) {
        // Same write as the overload above, but the target is always a new timestamp-named file in
        // the image folder.
        File file = createImgFile(String.valueOf(System.currentTimeMillis()));
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        try {
            if (fOut != null) {
                fOut.write(bos.toByteArray());
                fOut.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fOut != null) {
                    fOut.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file.getPath();
    }

    /**
     * 创建图片文件
     *
     * @param imgName
     * @return
     */
    public static File createImgFile(String imgName) {
        // Appends ".png" to the name and creates an empty file only if none exists; an existing
        // file is returned with its content untouched.
        String path = getStorageDirectory();
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        File file = new File(f, imgName + ".png");

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 读取错误日志文件的内容
     *
     * @return
     */
    public static String getErrorLogString() {
        // Returns "" when the log is missing or cannot be opened; on a read error, the lines read
        // so far are returned.
        String content = "";

        File file = new File(getErrorLog());
        if (file.exists()) {
            try {
                InputStream instream = new FileInputStream(file);
                if (instream != null) {
                    InputStreamReader inputreader = new InputStreamReader(instream);
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    // 分行读取
                    while ((line = buffreader.readLine()) != null) {
                        // Each line gets "\n", so a non-empty result always ends with a newline,
                        // and "\r\n" line endings in the file come back as "\n".
                        content += line + "\n";
                    }
                    instream.close();
                }
            } catch (java.io.FileNotFoundException e) {
                Lg.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    /**
     * 删除错误日志文件
     */
    public static void deleteErrorLog() {
        File file = new File(getErrorLog());
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 获取APP应用文件路径
     *
     * @param context
     * @return
     */
    public static String getAPPPath(Context context) {
        // getAPKSavePath returns the data root itself, with no sub-folder; if it is null, new File
        // throws a NullPointerException, which the catch swallows, so null is returned.
        String path = getAPKSavePath(context);

        try {
            File folder = new File(path);
            if (!folder.exists()) {
                folder.mkdirs();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return path;
    }

    /**
     * 获取APP应用文件路径
     *
     * @return
     */
    public static String getSilentAPPPath() {
        // Yields the same file that savaAPP writes, the image folder plus a fixed ".apk" name, so
        // the two names must stay in step.
        String path = getStorageDirectory();

        try {
            File folder = new File(path);
            if (!folder.exists()) {
                folder.mkdirs();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return path + "初到" + ".apk";
    }

    /**
     * apk文件到本地
     *
     * @param data
     * @return
     */
    public static boolean savaAPP(byte[] data) {
        FileOutputStream fOut = null;
        boolean isSuccess = false;

        try {
            String path = getStorageDirectory();
            File f = new File(path);

            if (!f.exists()) {
                f.mkdirs();
            }

            java.io.File file = new File(f, "初到.apk");

            // Either branch leaves the old content gone, because the FileOutputStream below
            // creates or truncates the file anyway.
            if (file.exists()) {
                file.delete();
            } else {
                file.createNewFile();
            }

            fOut = new FileOutputStream(file);
            fOut.write(data);
            fOut.flush();
            // Set only after both the write and the flush succeed; any exception, including a null
            // data array, returns false.
            isSuccess = true;
        } catch (Exception e1) {
            isSuccess = false;
            e1.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    /**
     * 是否有SDCard
     */
    public static boolean isSdcardOk() {
        // Only a read-write mount counts; a read-only mount has a different state string and
        // returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 文件是否存在
     */
    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /**
     * 文件是否存在
     */
    public static boolean exists(String path) {
        // Null-safe: a null path returns false instead of building a File.
        return path != null && exists(new File(path));
    }

    /**
     * 获取存储数据的根目录
     */
    public static String getRootPath(Context context) {
        // Example: with external storage mounted this gives "<external>/NewCitizens"; if the
        // chosen base folder does not exist, ROOT is not appended and the base path itself is
        // returned. Nothing is created here.
        File file = isSdcardOk() ? getExternalDir(context) : getInternalDir(context);

        if (exists(file)) {
            file = new File(file, ROOT);
        }
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * 获取缓存文件的主目录
     */
    public static String getCachePath(Context context) {
        // Same rule as getRootPath, but applied to the cache folders: external cache when mounted,
        // else internal cache, plus ROOT.
        File file = isSdcardOk() ? getExternalCacheDir(context) : getInternalCacheDir(context);

        if (exists(file)) {
            file = new File(file, ROOT);
        }
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * 获取外部公用cache目录
     */
    public static File getExternalCacheDir(Context context) {
        // getExternalCacheDir can return null when storage is unavailable; exists treats null as
        // missing, so the internal cache is used.
        File file = context.getExternalCacheDir();

        if (!exists(file)) {
            file = getInternalCacheDir(context);
        }
        return file;
    }

    /**
     * 获取内部目录下的cache目录
     */
    public static File getInternalCacheDir(Context context) {
        File file = context.getCacheDir();
        return file;
    }

    /**
     * 获取外部公用目录
     */
    public static File getExternalDir(Context context) {
        File file = Environment.getExternalStorageDirectory();

        if (!exists(file)) {
            file = getInternalDir(context);
        }

        return file;
    }

    /**
     * 获取内部目录
     */
    public static File getInternalDir(Context context) {
        // Falls back to the cache folder when the files folder does not exist.
        File file = context.getFilesDir();

        if (!exists(file)) {
            file = context.getCacheDir();
        }

        return file;
    }

    /**
     * 图片缓存位置
     */
    public static String getImageCacheSavePath(Context context) {
        // Cache-side image folder; the save methods in this class use getImageSavePath, through
        // getStorageDirectory, instead.
        String rootPath = getCachePath(context);

        if (rootPath != null) {
            rootPath = rootPath + File.separator + IMAGE;
            File file = new File(rootPath);

            if (!exists(file)) {
                file.mkdirs();
            }
        }

        return rootPath;
    }

    /**
     * 图片本地位置
     */
    public static String getImageSavePath(Context context) {

        // Backs getStorageDirectory: root plus IMAGE, created on demand, e.g.
        // "<external>/NewCitizens/image".
        String rootPath = getRootPath(context);

        if (rootPath != null) {
            rootPath = rootPath + File.separator + IMAGE;
            File file = new File(rootPath);

            if (!exists(file)) {
                file.mkdirs();
            }
        }
        return rootPath;
    }

    /**
     * APK本地位置
     */
    public static String getAPKSavePath(Context context) {
        // Returns the data root with no APK sub-folder and creates it if missing.
        String rootPath = getRootPath(context);

        if (rootPath != null) {
            File file = new File(rootPath);

            if (!exists(file)) {
                file.mkdirs();
            }
        }

        return rootPath;
    }

    /**
     * 获取默认文件下载路径
     */
    public static String getDefaultDownloadPath(Context context) {
        // Root plus DOWNLOAD, created on demand.
        String rootPath = getRootPath(context);

        if (rootPath != null) {
            rootPath = rootPath + File.separator + DOWNLOAD;
            File file = new File(rootPath);

            if (!exists(file)) {
                file.mkdirs();
            }
        }

        return rootPath;
    }

    /**
     * Gives the same path as getImageSavePath, root plus IMAGE, but does not create the folder; it
     * differs from getAPKSavePath in letter case and in this suffix.
     */
    public static String getApkSavePath(Context context) {
        String rootPath = getRootPath(context);

        if (rootPath != null) {
            rootPath = rootPath + File.separator + IMAGE;
        }

        return rootPath;
    }

    /**
     * 读取文件内容为字节数组
     */
    public static byte[] readFileStream(File file) {
        // Returns null when the file is null or missing, or when reading throws, since data is set
        // only after the loop ends; an empty file gives an empty array.
        byte[] data = null;
        InputStream is = null;
        ByteArrayOutputStream bos = null;

        try {
            if (file != null && file.exists()) {
                is = new FileInputStream(file);
                bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;

                // Reads in 1024-byte chunks and writes only the len bytes that each read returned.
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                data = bos.toByteArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }

            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return data;
    }

    /**
     * 删除指定文件名
     *
     * @param folderPath
     * @param filterName
     */
    public static void removeFileExcludeTarget(String folderPath, final String filterName, final String[] excludeFileNames) {
        if (TextUtils.isEmpty(folderPath)) return;

        File folder = null;
        // A dot in the last path segment is treated as a file name: everything from that dot is cut off,
        // e.g. "/a/b/c.txt" becomes "/a/b/c".
        int indexLast = folderPath.lastIndexOf(".");
        if (indexLast > -1) {
            int indexLast1 = folderPath.lastIndexOf("/");
            String s = folderPath;

            // A dot that comes before the last slash belongs to a folder name, e.g. "/a.b/c", so
            // the path is kept whole.
            if (indexLast > indexLast1) {
                s = folderPath.substring(0, indexLast);
            }

            folder = new File(s);
        } else {
            folder = new File(folderPath);
        }

        if (folder != null && folder.exists()) {

            final boolean emptyFilterName = TextUtils.isEmpty(filterName);
            boolean emptyExcludeFileName = excludeFileNames == null || excludeFileNames.length < 1;

            if (!emptyExcludeFileName) {
                // Each exclude entry is cut to its last path segment, e.g. "/sd/x/keep.png"
                // becomes "keep.png"; this changes the caller's array in place.
                for (int i = 0; i < excludeFileNames.length; i++) {
                    String tempName = excludeFileNames[i];
                    int indexDot;
                    if (TextUtils.isEmpty(tempName)) {
                        indexDot = -1;
                    } else {
                        indexDot = tempName.lastIndexOf(File.separator);
                    }

                    if (indexDot > -1) {
                        excludeFileNames[i] = tempName.substring(indexDot + 1);
                    }
                }
            }

            final boolean excludeEmpty = emptyExcludeFileName;
            final String[] realExcludeFileNames = excludeFileNames;

            File[] files = folder.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    boolean flag = false;

                    // A name matches when it contains filterName (equality is a special case of
                    // that) and contains no non-empty exclude entry; example: filter "img" with
                    // exclude "img2" accepts "img1.png" and rejects "img2.png". An empty filter
                    // accepts nothing.
                    if (!emptyFilterName && (filename.equals(filterName) || filename.contains(filterName))) {

                        if (!excludeEmpty) {
                            for (String realExcludeFileName : realExcludeFileNames) {
                                if (TextUtils.isEmpty(realExcludeFileName)) continue;
                                if (filename.equals(realExcludeFileName) || filename.contains(realExcludeFileName))
                                    return flag;
                            }
                            flag = true;
                        } else {
                            flag = true;
                        }
                    }
                    return flag;
                }
            });

            if (files != null && files.length > 0) {
                for (File file : files) {
                    // Matching folders are kept; only regular files are deleted, and delete
                    // failures are ignored.
                    if (!file.isDirectory()) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * 遍历查找App是否存在
     *
     * @param f
     * @return
     */
    public static boolean findFile(File f, String appName) {
        // Searches depth-first and stops at the first regular file whose name contains appName, so
        // the order of listFiles decides which branch is searched first.
        boolean flag = false;
        // listFiles may return null for an unreadable directory, which is then skipped.
        File[] files = f.listFiles();
        if (f.isDirectory() && files != null && files.length > 0) {
            for (final File file : files) {
                if (file.isFile()) {
                    if (file.getName().contains(appName)) {
                        return true;
                    }
                } else {
                    if (findFile(file, appName)) {
                        return true;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 版本更新，获取下载后的apk包的版本信息
     *
     * @param context 上下文对象
     */
    public static int getAppVersionCode(Context context) {
        // Returns 0 unless the path stored under "APK_PATH" is an existing file that the
        // PackageManager can parse and whose package name equals this app's package name.
        int versionCode = 0;
        String apkPath = SPreferenceUtil.getValue("APK_PATH", "");

        File file = new File(apkPath);

        if (file != null && file.exists() && file.isFile()) {
            String archiveFilePath = file.getAbsolutePath();

            // This is a substring test, so ".apk" anywhere in the path passes, not only at the
            // end.
            if (archiveFilePath.contains(".apk") || archiveFilePath.contains(".APK")) {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);

                if (info != null) {
                    ApplicationInfo appInfo = info.applicationInfo;

                    if (appInfo != null) {
                        try {
                            // Both labels are only checked to be non-empty; only the package names
                            // are compared for equality.
                            String appName = pm.getApplicationLabel(appInfo).toString();
                            String packageName = appInfo.packageName;  //apk的包名
                            String pkName = context.getPackageName(); //当前app的包名
                            PackageInfo packageInfo = pm.getPackageInfo(pkName, 0);
                            String name = packageInfo.applicationInfo.loadLabel(pm).toString();

                            // 比较包名和程序名字
                            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(pkName)
                                    && !TextUtils.isEmpty(appName) && !TextUtils.isEmpty(name)
                                    && packageName.equals(pkName)) {
                                // Uses the archive's int versionCode field; a
                                // NameNotFoundException for this app's own package leaves the
                                // result at 0.
                                versionCode = info.versionCode;
                            }

                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return versionCode;
    }
}
