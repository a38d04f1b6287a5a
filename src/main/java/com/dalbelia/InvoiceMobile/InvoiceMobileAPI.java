/*
 * Declares the Java side of a native invoice recognition library, and every method here is a
 * native call. The static block loads the shared library once, when the class is first
 * initialized. Recognition entry points accept an image file path, an int pixel buffer with width,
 * height and channel, or NV21 bytes. The two by-index getters return name and value strings, and
 * MPGetRecoResultCount returns a count.
 */
package com.dalbelia.InvoiceMobile;

import android.content.Context;

public class InvoiceMobileAPI {

    static {
        System.loadLibrary("AndroidInvoiceMobile"); //加载库
    }

    public native int MPInitInvoice(String strAuthkey, int activateflag, Context context, String licensefilename);

    public native int MPDetectFrameLines(byte[] data, int width, int height, int[] nLineStartX, int[] nLineStartY);

    public native int MPSaveCropedImage(String FilePathName, int imagetype);

    public native int MPRecognizeImage(String ImagePathName, int[] lineNum, int[] attr);

    public native void MPUnInitInvoice();

    public native int MPGetRecoResultCount();

    public native String MPGetRecoNameResult(int i);

    public native String MPGetRecoValueResult(int i);

    public native String MPGetRecoResultXML();

    public native int MPRecognizeFromFile(String imagepath);

    public native int MPGetImageType();

    public native String MPGetKernalVersion();

    public native int MPRecognizeFromMemory(int[] iBuffer, int iWidth, int iHeight, int channel);

    public native int MPRecognizeMemory(int[] ipData, int iwidth, int iheight, int channel, int[] lineNum, int[] attr);

    public native int MPRecognizeNV21(byte[] data, int width, int height, int[] lineNum, int[] attr);

}
