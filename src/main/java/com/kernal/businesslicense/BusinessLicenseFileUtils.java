package com.kernal.businesslicense;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the business licence OCR data files from the assets folder bussinesslicenseocr into a
 * fixed directory on external storage, or under the system root when storage is not mounted.
 */
public class BusinessLicenseFileUtils {

	private static final String ASSET_DIR = "bussinesslicenseocr";

	private Context context;

	private String filepath;

	public BusinessLicenseFileUtils(Context context) {
		this.context = context;
		filepath = getSDPath() + "/AndroidWT/BusinessLicense/";
	}

	/**
	 * Copies the kernel files that the asset folder holds besides the version and licence files.
	 * A missing file is skipped, so a folder without kernel files copies nothing.
	 */
	public void copyBigFile() throws IOException {
		String[] assets = context.getAssets().list(ASSET_DIR);
		if (assets == null) {
			return;
		}
		for (int i = 0; i < assets.length; i++) {
			if (!assets[i].equals("version.txt") && !assets[i].equals("authmode.lsc")) {
				copyAsset(assets[i]);
			}
		}
	}

	/**
	 * Creates the target directory and copies version.txt into it, so the next start finds the
	 * same version and copies nothing.
	 */
	public void copyDataBase() throws IOException {
		File dir = new File(filepath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		copyAsset("version.txt");
	}

	/**
	 * The old file is deleted first, so an asset that fails to open leaves no file; the failure is
	 * only printed.
	 */
	private void copyAsset(String name) {
		String outFileName = filepath + name;
		File cacheFile = new File(outFileName);
		if (cacheFile.exists()) {
			cacheFile.delete();
		}

		InputStream myInput = null;
		OutputStream myOutput = null;
		try {
			myInput = context.getAssets().open(ASSET_DIR + "/" + name);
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
			System.out.println("" + name + "is not found");
		}
	}

	/**
	 * Returns "" when the asset is missing or cannot be read; bytes are decoded with the platform
	 * default charset.
	 */
	public String readAssetFile(AssetManager am, String fileString) {
		String result0 = "";
		InputStream is = null;
		try {
			is = am.open(ASSET_DIR + "/" + fileString);
			int length = is.available();
			byte[] buffer = new byte[length];
			is.read(buffer);
			is.close();
			result0 = new String(buffer);
		} catch (Exception e) {
		}

		return result0;
	}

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
