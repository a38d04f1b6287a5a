/*
 * Copies the recognition data files bundled under the "invoiceocr/" asset folder into a folder on
 * external storage, and reads small text files back as strings. The constructor fixes the target
 * folder once, and every method shares it through filepath. copyDataBase is the only method here
 * that creates that folder. It therefore has to run before copyBigFile or mergeFile, because their
 * FileOutputStream cannot create missing directories.
 */
package com.kernal.Invoice;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InvoiceFileUtils {

	private Context context;

	/**
	 * Always ends with "/", so a file name is appended directly, e.g. filepath + "version.txt".
	 */
	private String filepath;

	public InvoiceFileUtils(Context context) {
		this.context = context;
		filepath = getSDPath() + "/AndroidWT/invoice/";
	}

	public void copyBigFile() throws IOException {
		String tempStrings[] = new String[] { "pntWTPENPDA1.lib",
				"pntWTPENPDA2.lib" };
		mergeFile(tempStrings, "pntWTPENPDA.lib");
	}

	/**
	 * Concatenates the named asset parts, in array order, into one file in filepath. Any
	 * IOException, such as a missing part, propagates to the caller.
	 */
	public void mergeFile(String[] fileStrings, String dstFileString)
			throws IOException {
		File tempFile = new File(filepath + dstFileString);
		// Removes any earlier copy before writing, so the result holds only this run's bytes.
		if (tempFile.exists() && tempFile.isFile()) {
			tempFile.delete();
		}

		OutputStream myOutput = new FileOutputStream(filepath + dstFileString);
		// One buffer is reused for every part, and only the first length bytes of each read are
		// written.
		byte[] buffer = new byte[1024];
		int length;
		for (int i = 0; i < fileStrings.length; i++) {
			InputStream myInput = context.getAssets().open(
					"invoiceocr/" + fileStrings[i]);
			while ((length = myInput.read(buffer)) != -1) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
			myInput.close();
		}

		myOutput.close();
	}

	/**
	 * Copies each listed asset on its own. A missing or unreadable asset is logged and skipped,
	 * and the loop goes on with the next name.
	 */
	public void copyDataBase() throws IOException {
		String[] tempStrings = new String[] { "normpara", "train.scale.model",
				"version.txt" };

		for (int i = 0; i < tempStrings.length; i++) {
			String outFileName = filepath + "" + tempStrings[i];
			File dir = new File(filepath);
			if (!dir.exists()) {
				dir.mkdirs();
			}

			File cacheFile = new File(outFileName);
			if (cacheFile.exists()) {
				cacheFile.delete();
			}

			InputStream myInput = null;
			OutputStream myOutput = null;
			try {
				myInput = context.getAssets().open(
						"invoiceocr/" + tempStrings[i]);
				myOutput = new FileOutputStream(outFileName);

				byte[] buffer = new byte[1024];
				int length;
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
				myOutput.flush();
				myOutput.close();
				myInput.close();
			} catch (Exception e) {
				System.out.println("" + tempStrings[i] + "is not found");
			} finally {
				if (myOutput != null) {
					myOutput.close();
				}
				if (myInput != null) {
					myInput.close();
				}
			}
		}
	}

	/**
	 * Returns the text of authmode.lsc in filepath. It returns null when the folder or the file is
	 * absent or when reading fails; an empty file gives "".
	 */
	public String readSDCardFile() {
		String result0 = null;
		FileInputStream fis = null;
		try {
			File fis1 = new File(filepath);
			if (!fis1.exists()) {
				return result0;
			}
			File fis2 = new File(filepath + "authmode.lsc");
			if (!fis2.exists()) {
				return result0;
			}
			fis = new FileInputStream(filepath + "authmode.lsc");
			// available() sizes the buffer and one read fills it. The bytes are then decoded with
			// the platform default charset.
			int length = fis.available();
			byte[] buffer = new byte[length];
			fis.read(buffer);
			fis.close();
			result0 = new String(buffer);
		} catch (Exception e) {
		}

		return result0;
	}

	/**
	 * Reads an asset under "invoiceocr/" the same way readSDCardFile reads its file, and returns
	 * null on any exception.
	 */
	public String readAssetFile(AssetManager am, String fileString) {
		String result0 = null;
		InputStream is = null;
		try {
			is = am.open("invoiceocr/" + fileString);
			int length = is.available();
			byte[] buffer = new byte[length];
			is.read(buffer);
			is.close();
			result0 = new String(buffer);
		} catch (Exception e) {
		}

		return result0;
	}

	/**
	 * Falls back to the system root directory when external storage is not mounted, so filepath
	 * then points under that directory.
	 */
	private String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
		} else {
			sdDir = Environment.getRootDirectory();
		}

		return sdDir.toString();
	}

}
