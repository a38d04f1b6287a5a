/*
 * Holds the four corner points of a detected license outline and maps detector coordinates onto
 * display coordinates. getFrame scales each detector value by imageRawRoatio and adds an offset
 * made from an image size minus a padding; which size pairs with which axis depends on the
 * rotation angle in position.
 */
package kernal.businesslicense.model;

/**
 * 轮廓坐标点
 */

public class BusinessLicenseFrame {
	public int ltStartX;
	public int ltStartY;
	public int rtStartX;
	public int rtStartY;
	public int lbStartX;
	public int lbStartY;
	public int rbStartX;
	public int rbStartY;

	/**
	 * 获取识别的图片坐标点
	 */
	public BusinessLicenseFrame getFrame(int[] lineNum, int attr[],
			float imageRawRoatio, int position, int image_height,
			int image_width, int padleft, int padtop) {
		// Results go into a fresh object, and the fields of this instance are neither read nor
		// changed. Both arrays must hold at least four entries.
		BusinessLicenseFrame businessLicenseFrame = new BusinessLicenseFrame();
		// At 0 or 180 degrees, X gets image_height - padleft and Y gets image_width - padtop. The
		// cast truncates only the scaled part. Example: lineNum[0]=101, ratio 1.5,
		// image_height=50, padleft=20 gives (int)151.5 + 30 = 181.
		if (position == 0 || position == 180) {
			businessLicenseFrame.ltStartX = (int) (lineNum[0] * imageRawRoatio)
					+ (image_height - padleft);
			businessLicenseFrame.ltStartY = (int) (attr[0] * imageRawRoatio)
					+ (image_width - padtop);

			businessLicenseFrame.rtStartX = (int) (lineNum[1] * imageRawRoatio)
					+ (image_height - padleft);
			businessLicenseFrame.rtStartY = (int) (attr[1] * imageRawRoatio)
					+ (image_width - padtop);

			businessLicenseFrame.lbStartX = (int) (lineNum[2] * imageRawRoatio)
					+ (image_height - padleft);
			businessLicenseFrame.lbStartY = (int) (attr[2] * imageRawRoatio)
					+ (image_width - padtop);

			businessLicenseFrame.rbStartX = (int) (lineNum[3] * imageRawRoatio)
					+ (image_height - padleft);
			businessLicenseFrame.rbStartY = (int) (attr[3] * imageRawRoatio)
					+ (image_width - padtop);
		} else {
			// At other angles the offsets swap axes, and a zero input is skipped. The field then
			// stays at its default 0 instead of receiving the offset.
			if (lineNum[0] != 0)
				businessLicenseFrame.ltStartX = (int) (lineNum[0] * imageRawRoatio)
						+ (image_width - padtop);
			if (attr[0] != 0)
				businessLicenseFrame.ltStartY = (int) (attr[0] * imageRawRoatio)
						+ (image_height - padleft);
			if (lineNum[1] != 0)
				businessLicenseFrame.rtStartX = (int) (lineNum[1] * imageRawRoatio)
						+ (image_width - padtop);
			if (attr[1] != 0)
				businessLicenseFrame.rtStartY = (int) (attr[1] * imageRawRoatio)
						+ (image_height - padleft);
			if (lineNum[2] != 0)
				businessLicenseFrame.lbStartX = (int) (lineNum[2] * imageRawRoatio)
						+ (image_width - padtop);
			if (attr[2] != 0)
				businessLicenseFrame.lbStartY = (int) (attr[2] * imageRawRoatio)
						+ (image_height - padleft);
			if (lineNum[3] != 0)
				businessLicenseFrame.rbStartX = (int) (lineNum[3] * imageRawRoatio)
						+ (image_width - padtop);
			if (attr[3] != 0)
				businessLicenseFrame.rbStartY = (int) (attr[3] * imageRawRoatio)
						+ (image_height - padleft);
		}
		return businessLicenseFrame;
	}
}
