/*
 * Draws a View into an ARGB_8888 bitmap, and writes a bitmap to a file in an "image" folder under
 * external storage. The write compresses as WEBP at the caller's quality, asks the media scanner
 * to index the file and shows a toast. A null bitmap or an I/O failure is logged and a toast is
 * shown instead.
 */
package com.melnoro.shoppingguide.page.detail.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.melnoro.shoppingguide.ui.widget.toast.ToastUtil;
import com.melnoro.shoppingguide.util.common.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewToPngUtil {
    // 首先将View放入吧到Canvas对象上，然后再转换为Bitmap
    public static Bitmap convertViewToBitmap(View v) {
        // 设置View的缓存是否可用，当设置为true时调用getDrawingCache()可以获得该View的Bitmap对象，与创建缓存无关
        // 开启View的绘制缓存并获得该缓存
        v.setDrawingCacheEnabled(true);
        // 设置绘制缓存的质量
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        //设置绘制缓存的背景颜色（每个像素点都有ARGB四个参数来设置其透明度等）
        v.setDrawingCacheBackgroundColor(Color.TRANSPARENT);

        // These are the sizes from the last layout pass. A view that has not been laid out yet
        // reports 0 and gets null back, so call this after layout.
        int w = v.getWidth();
        int h = v.getHeight();

        LogUtil.log("ViewToPngUtil-convertViewToBitmap-w->" + w);
        LogUtil.log("ViewToPngUtil-convertViewToBitmap-h->" + h);
        Bitmap bmp = null;
        if (w != 0 && h != 0) {
            // ARGB_8888 takes 4 bytes per pixel; for example a 720×1280 view needs 3,686,400
            // bytes.
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // 宽或高为0时无法生成Bitmap
        if (bmp == null) {
            return null;
        }
        Canvas c = new Canvas(bmp);//把一个透明的背景的View转换成Bitmap
        c.drawColor(Color.TRANSPARENT);
        // Lays the view out at the origin with its current size, so drawing starts at (0,0) of the
        // bitmap.
        v.layout(0, 0, w, h);
        v.draw(c);
        // 将View的绘制缓存清除
        v.destroyDrawingCache();
        // The returned bitmap belongs to the caller, who must handle a null result.
        return bmp;
    }

    // 将Bitmap转换为文件
    // 保存文件
    public static void saveBitmap(Context context, Bitmap bitmap, int quality, String name) {
        LogUtil.log("ViewToPngUtil---saveBitmap-->开始保存");
        if (bitmap != null) {
            // The folder is the external storage root plus "/image". The file name, including any
            // extension, comes from the caller.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
            final File dictFile = new File(path);
            if (!dictFile.exists()) { //判断文件目录是否存在，不存在则创建
                // The mkdirs result is not checked. If the folder still cannot be created, opening
                // the stream below throws FileNotFoundException.
                dictFile.mkdirs();
            }
            File sPath = new File(path, name);
            // An existing file with the same name is deleted first, so each save replaces the
            // earlier one.
            if (sPath.exists()) {
                sPath.delete();
            }
            // Try-with-resources closes the stream on both the success and the exception paths.
            try (FileOutputStream fOut = new FileOutputStream(sPath)) {
                // Bitmap.compress takes quality 0–100. For WEBP, lower values give smaller,
                // lossier files.
                bitmap.compress(Bitmap.CompressFormat.WEBP, quality, fOut);
                fOut.flush();
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(sPath));
                context.sendBroadcast(intent); //这个广播的目的就是更新图库
                ToastUtil.show("");
                LogUtil.log("ViewToPngUtil---saveBitmap-->保存成功");
            } catch (FileNotFoundException e) {
                // Both failure branches log, show the same toast and print the stack trace. No
                // exception reaches the caller.
                LogUtil.log("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtil.show("");
                e.printStackTrace();
            } catch (IOException e) {
                LogUtil.log("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtil.show("");
                e.printStackTrace();
            }
        } else {
            // A null bitmap writes nothing and only shows a toast and logs.
            ToastUtil.show("");
            LogUtil.log("ViewToPngUtil---createAndSave-->null");
        }
    }
}
