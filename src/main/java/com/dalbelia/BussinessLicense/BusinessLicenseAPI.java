package com.dalbelia.BussinessLicense;

import android.content.Context;

/**
 * JNI wrapper with no Java state. Every method runs in the native library loaded below.
 */
public class BusinessLicenseAPI {
    static {
        // This runs once, on first use of the class. If the library is missing, class
        // initialization fails with UnsatisfiedLinkError and no method here can be called.
        System.loadLibrary("AndroidBussiness");
    }

    /**
     * Static, like StartBusinessLicense, so it can be called without an instance.
     */
    public static native String GetFieldContent(int fieldIndex);
    public static native String GetFieldKeyword(int fieldIndex);
    public native boolean isBLicenseImage();
    // Load a pre-recognized picture file.
    // imagefile:[in] Pre-identified image file path. imagetype:[in] image type.
    public native int RecognzeFromFile(String imagefile, int imagetype);

    // Load a pre-recognized memory byte stream (used for the Android platform).
    // bitmapData:[in] Bitmap data stream. imagetype:[in] image type.
    // stride:[in] The number of bytes occupied by one line of the image.
    // height:[in] image height.
    public native int RecognizeMemoryByteStream(byte[] bitmapData, int stride, int height, int channel, int imagetype);
    // Load a pre-recognized memory byte stream (used for the Android platform).
    // bitmapData[in]: Bitmap data stream. imagetype:[in] Image type.
    // width:[in] image width. height:[in] image height.
    public native int RecognizeMemory(int[] bitmapData, int width, int height, int channel, int imagetype);

    // Detects the frame lines of an NV21 preview frame
    public native int DetectFrameLinesNV21(byte[] data, int width, int height, int[] nLineStartX, int[] nLineStartY);

    // BusinessLicense sets the crop path
    public native int SaveCropedImage(String filePath, int nType);

    public native String GetVersionNumber();
    // Initialize
    public static native int StartBusinessLicense(int version, String dllName, String FuncName, Context getData,String unregist);

    public native int EndBusinessLicense();
}
