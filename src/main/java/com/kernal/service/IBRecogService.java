/*
 * Wraps two native OCR engines in a bound Android service: one for invoices and tickets, one for
 * business licenses. onCreate reads the static initKernalType to choose which engines to build and
 * initialize. Each init copies engine data from assets to external storage when the stored
 * version.txt differs from the bundled one, then loads the authorization file and stores the
 * engine's return code in a shared message object. Every binder method checks that code and calls
 * the engine only when it is 0. Results are written into one InvoiceMessage or
 * BusinessLicenseMessage that is reused across calls and returned to the caller.
 */
package com.kernal.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import com.kernal.Invoice.InvoiceFileUtils;
import com.kernal.Invoice.InvoiceMessage;
import com.kernal.Invoice.InvoiceRecogParameter;
import com.kernal.Invoice.MathRandom;
import com.kernal.businesslicense.BusinessLicenseFileUtils;
import com.kernal.businesslicense.BusinessLicenseMessage;
import com.kernal.businesslicense.BusinessLicenseRecogParameter;
import com.dalbelia.BussinessLicense.BusinessLicenseAPI;
import com.dalbelia.InvoiceMobile.InvoiceMobileAPI;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * 功能：提供发票与营业执照OCR识别服务
 */
public class IBRecogService extends Service {
	/**
	 * Resolved once, when the service object is constructed. Each engine's data files and its
	 * version.txt live under its directory, and the directory is also handed to the engine's init
	 * call.
	 */
	private String invoicePath = getSDPath() + "/AndroidWT/invoice/"; // 软件路径
	private String BusinessLicensePath = getSDPath()
			+ "/AndroidWT/BusinessLicense/"; // 软件路径
	private InvoiceMobileAPI api; // 发票识别API
	private BusinessLicenseAPI blapi; // 营业执照识别API
	private recogBinder rgBinder;
	String miwenxml = null;
	/**
	 * One result object shared by every invoice call. Its InvoiceReturnInitIDCard holds the init
	 * code that gates each invoice method. Recognition overwrites fields in place, so any field a
	 * later call does not set keeps its value from an earlier call.
	 */
	private InvoiceMessage im = new InvoiceMessage();
	/**
	 * Shared license result object. Its BussinessLicenseReturnInitIDCard gates every license
	 * method, and its fields are overwritten on each recognition.
	 */
	private BusinessLicenseMessage blm = new BusinessLicenseMessage();
	private InvoiceFileUtils invoiceFileUtils;
	private BusinessLicenseFileUtils businessLicenseFileUtils;
	private MathRandom mathRandom=new MathRandom();
	/**
	 * Passed unchanged as the init type to MPInitInvoice. Because it is static, it must be
	 * assigned before the service is created.
	 */
	public static int invoice_type;	 // 发票识别内核初始化类型
	/**
	 * Read only in onCreate. Any value other than 0, 1 or 2 builds neither engine and leaves api
	 * and blapi null.
	 */
	public static int initKernalType;// 0表示初始化发票识别内核，1表示初始化营业执照识别内核，2表示同时初始化发票和营业执照识别内核
	
	@Override
	public void onCreate() {
		super.onCreate();
		rgBinder = new recogBinder();
		
		//初始化内核
		try {
			// Only the chosen engine objects are constructed. Methods for the other engine depend
			// entirely on their init-code check to avoid touching a null API.
			if (initKernalType==0) {
				api = new InvoiceMobileAPI();
				initInvoiceKernal();
			} else if (initKernalType==1) {
				blapi = new BusinessLicenseAPI();
				initBussinessLicenseKernal();
			}else if (initKernalType==2) {
				api = new InvoiceMobileAPI();
				blapi = new BusinessLicenseAPI();
				initInvoiceKernal();
				initBussinessLicenseKernal();
			}
		} catch (Exception e) {
			// Exceptions from engine setup are printed and not rethrown, so the service still
			// binds. The init codes keep whatever value they had.
			e.printStackTrace();
		}
	}
	@Override
	public IBinder onBind(Intent intent) {
		// The same binder instance goes to every client, so all bound clients share im and blm.
		return rgBinder;
	}
	/**
	 * Binder exposed to in-process clients. Each engine-backed method first checks the matching
	 * init code, then either calls the engine or returns the code or a default.
	 */
	public class recogBinder extends Binder {
		/**
		 * 获取发票内核版本号
		 * @return
		 */
		public String MPGetKernalVersion() {
			String version = "";
			// Returns an empty string unless invoice init ended with code 0, which includes the
			// expired-license code mapped to 0 during init.
			if (im.InvoiceReturnInitIDCard == 0) {
				version = api.MPGetKernalVersion();
			}
			return version;
		}

		/**
		 * 获取营业执照内核版本号
		 * @return
		 */
		public String MPGetBusinessLicenseVersion() {
			String version = "";
			if (blm.BussinessLicenseReturnInitIDCard == 0) {
				version = blapi.GetVersionNumber();
			}
			return version;
		}
		
		/**
		 * 释放发票识别SDK，程序退出时调用
		 */
		public void MPUnInitInvoice() {
			// The release call runs only when init succeeded. The init code is not changed
			// afterwards.
			if (im.InvoiceReturnInitIDCard == 0) {
				api.MPUnInitInvoice();
			}
		}

		/**
		 * 释放营业执照识别SDK，程序退出时调用
		 */
		public void EndBusinessLicense() {
			if (blm.BussinessLicenseReturnInitIDCard == 0)
				blapi.EndBusinessLicense(); // 资源释放
		}
		
		/**
		 * 发票识别
		 */
		public InvoiceMessage getInvoiceRecogResult(
				InvoiceRecogParameter irparameter) throws Exception {
			// 内核初始化成功才进行识别
			if (im.InvoiceReturnInitIDCard == 0) {
				// The measured time covers only the engine recognition call and is stored in
				// milliseconds in im.time.
				long t1 = System.currentTimeMillis();
				// Memory data wins over a file path when both are usable, and the bit depth is
				// fixed at 24. If neither input is usable, no recognition runs and
				// recogResponseFlag keeps its value from an earlier call.
				if (irparameter.rgbdata != null && irparameter.rgbWidth > 0
						&& irparameter.rgbHeight > 0) {
					//通过内存识别图像
					im.recogResponseFlag = api.MPRecognizeFromMemory(irparameter.rgbdata,
							irparameter.rgbWidth, irparameter.rgbHeight,
							24);
				} else if (irparameter.imageRecogPath != null
						&& !irparameter.imageRecogPath.equals("")) {
					//通过路径识别图像
					im.recogResponseFlag = api.MPRecognizeFromFile(irparameter.imageRecogPath);
				}
				
				im.time = System.currentTimeMillis() - t1;

				/* 检测是否识别成功 - BEGIN */
				if (im.recogResponseFlag == 0) {
					// 获取识别成功的类型
					im.ImageType = api.MPGetImageType();
					// Option 0 fills name and value arrays plus the typed fields. Option 1 fetches
					// the whole result as XML. Any other value skips result retrieval but still
					// allows image cropping.
					if (irparameter.result_option==0) {
						// TXT结果输出
						int recoCont = api.MPGetRecoResultCount();
						// With a count of 0, the arrays from a previous call are kept. The loop
						// does nothing, and the typed mapping below reads those older values.
						if(recoCont > 0){
							im.filename = new String[recoCont];
							im.fileValue = new String[recoCont];
						}
						for (int i = 0; i < recoCont; i++) {
							// Names and values at the same index belong to the same field.
							im.filename[i] = api.MPGetRecoNameResult(i);
							im.fileValue[i] = api.MPGetRecoValueResult(i);
						}
						//增值税专用发票
						if (im.ImageType == 0) {
							// Image types 0 and 1 expect at least 26 values in this fixed order.
							// Fewer values throw ArrayIndexOutOfBoundsException, which reaches the
							// caller through the declared throws. Types not handled here, such as
							// 3, leave every typed object untouched.
							im.vsi.setFpCode(im.fileValue[0]);// 发票代码
							im.vsi.setFpSerialNo(im.fileValue[1]);// 发票流水号
							im.vsi.setFpDate(im.fileValue[2]);// 开票日期
							im.vsi.setFpMachineNo(im.fileValue[3]);// 机打号码
							im.vsi.setFpBuyerTaxNo(im.fileValue[4]);// 购方税号
							im.vsi.setFpSellerTaxNo(im.fileValue[5]);// 销方税号
							im.vsi.setFpSum(im.fileValue[6]);// 金额
							im.vsi.setFpTax(im.fileValue[7]);// 税额
							im.vsi.setFpTotal(im.fileValue[8]);// 价税合计
							im.vsi.setFpVerifyNo(im.fileValue[9]);// 校验码
							im.vsi.setFpQR(im.fileValue[10]);// 二维码
							im.vsi.setFpCryptograph(im.fileValue[11]);// 密文区
							im.vsi.setFpBuyerName(im.fileValue[12]);// 购方名称
							im.vsi.setFpSellerName(im.fileValue[13]);// 销方名称
							im.vsi.setFpDXSum(im.fileValue[14]);// 大写金额
							im.vsi.setFpBuyerAddressAndPhoneNumber(im.fileValue[15]);// 购方地址电话
							im.vsi.setFpSellerAddressAndPhoneNumber(im.fileValue[16]);// 销方地址电话
							im.vsi.setFpSellerBankNumAndAccount(im.fileValue[17]);// 销方银行和账号
							im.vsi.setFpPayee(im.fileValue[18]);// 收款人
							im.vsi.setFpRecheck(im.fileValue[19]);// 复核人
							im.vsi.setFpDrawer(im.fileValue[20]);// 开票人
							im.vsi.setFpBeiZhu(im.fileValue[21]);// 备注
							im.vsi.setFpInvoice(im.fileValue[22]);// 电子发票校验码
							im.vsi.setFpDetailContent(im.fileValue[23]);// 发票明细内容
							im.vsi.setFpYSCode(im.fileValue[24]);// 普通发票/电子发票代码
							im.vsi.setFpYSSerialNo(im.fileValue[25]);// 普通发票/电子发票流水号
						} else if (im.ImageType == 1) { //增值税普票
							// Same 26-value index layout as type 0, written to a separate target
							// object.
							im.vati.setFpCode(im.fileValue[0]);// 发票代码
							im.vati.setFpSerialNo(im.fileValue[1]);// 发票流水号
							im.vati.setFpDate(im.fileValue[2]);// 开票日期
							im.vati.setFpMachineNo(im.fileValue[3]);// 机打号码
							im.vati.setFpBuyerTaxNo(im.fileValue[4]);// 购方税号
							im.vati.setFpSellerTaxNo(im.fileValue[5]);// 销方税号
							im.vati.setFpSum(im.fileValue[6]);// 金额
							im.vati.setFpTax(im.fileValue[7]);// 税额
							im.vati.setFpTotal(im.fileValue[8]);// 价税合计
							im.vati.setFpVerifyNo(im.fileValue[9]);// 校验码
							im.vati.setFpQR(im.fileValue[10]);// 二维码
							im.vati.setFpCryptograph(im.fileValue[11]);// 密文区
							im.vati.setFpBuyerName(im.fileValue[12]);// 购方名称
							im.vati.setFpSellerName(im.fileValue[13]);// 销方名称
							im.vati.setFpDXSum(im.fileValue[14]);// 大写金额
							im.vati.setFpBuyerAddressAndPhoneNumber(im.fileValue[15]);// 购方地址电话
							im.vati.setFpSellerAddressAndPhoneNumber(im.fileValue[16]);// 销方地址电话
							im.vati.setFpSellerBankNumAndAccount(im.fileValue[17]);// 销方银行和账号
							im.vati.setFpPayee(im.fileValue[18]);// 收款人
							im.vati.setFpRecheck(im.fileValue[19]);// 复核人
							im.vati.setFpDrawer(im.fileValue[20]);// 开票人
							im.vati.setFpBeiZhu(im.fileValue[21]);// 备注
							im.vati.setFpInvoice(im.fileValue[22]);// 电子发票校验码
							im.vati.setFpDetailContent(im.fileValue[23]);// 发票明细内容
							im.vati.setFpYSCode(im.fileValue[24]);// 普通发票/电子发票代码
							im.vati.setFpYSSerialNo(im.fileValue[25]);// 普通发票/电子发票流水号
						} else if (im.ImageType == 2) {	//火车票
							// Type 2 uses its own 11-value layout, indexes 0 to 10.
							im.tt.setTrainNo(im.fileValue[0]);// 车次
							im.tt.setDepartureStation(im.fileValue[1]);// 起始站
							im.tt.setTerminalStation(im.fileValue[2]);// 终点站
							im.tt.setDepartureDate(im.fileValue[3]);// 出发日期
							im.tt.setDepatureTime(im.fileValue[4]);// 出发时间
							im.tt.setSeatInfo(im.fileValue[5]);// 座位信息
							im.tt.setSeatType(im.fileValue[6]);// 坐席
							im.tt.setMoney(im.fileValue[7]);// 金额
							im.tt.setIdcardNumber(im.fileValue[8]);// 身份证号码
							im.tt.setPeopleName(im.fileValue[9]);// 姓名
							im.tt.setTrainNumber(im.fileValue[10]);// 次序号
						} else if (im.ImageType == 4) {	//机动车销售统一发票
							// Type 4 has its own 31-value layout, indexes 0 to 30. Index 0 here is
							// the invoice code and index 1 the invoice number, unlike the type 0
							// and 1 layout.
							im.mvi.setTaxCode(im.fileValue[0]);// 发票代码
							im.mvi.setFpCode(im.fileValue[1]);// 发票号码
							im.mvi.setFpNum(im.fileValue[2]);// 机打号码
							im.mvi.setMachineCode(im.fileValue[3]);// 机器编号
							im.mvi.setInvoiceDate(im.fileValue[4]);// 开票日期
							im.mvi.setFpSellerTaxNo(im.fileValue[5]);// 销方税号
							im.mvi.setTaxAuthoritiesCode(im.fileValue[6]);// 税务机关代码
							im.mvi.setFpBuyerTaxNo(im.fileValue[7]);// 购方税号
							im.mvi.setTaxRate(im.fileValue[8]);// 增值税税率或征收率
							im.mvi.setVinNumber(im.fileValue[9]);// 车辆识别代码／车架号码
							im.mvi.setTotalPriceTax(im.fileValue[10]);// 价税合计
							im.mvi.setFpTax(im.fileValue[11]);// 税额
							im.mvi.setFpLowerCaseSum(im.fileValue[12]);// 小写金额
							im.mvi.setFpSellerName(im.fileValue[13]);// 销售方名称
							im.mvi.setFpBuyerName(im.fileValue[14]);// 购买方名称
							im.mvi.setFpBuyerIdcardNumber(im.fileValue[15]);// 购买方身份证号码／组织机构代码
							im.mvi.setFpCarType(im.fileValue[16]);// 车辆类型
							im.mvi.setFpBrandModel(im.fileValue[17]);// 厂牌型号
							im.mvi.setFpOriginPlace(im.fileValue[18]);// 产地
							im.mvi.setFpCertificateNumber(im.fileValue[19]);// 合格证号
							im.mvi.setFpImportCertificate(im.fileValue[20]);// 进口证明书号
							im.mvi.setFpCiSingleNumber(im.fileValue[21]);// 商检单号
							im.mvi.setFpEngineNumber(im.fileValue[22]);// 发动机号码
							im.mvi.setFpPhoneNum(im.fileValue[23]);// 电话
							im.mvi.setFpAccountNum(im.fileValue[24]);// 账号
							im.mvi.setFpAddress(im.fileValue[25]);// 地址
							im.mvi.setFpOpeningBank(im.fileValue[26]);// 开户银行
							im.mvi.setFpCTAuthorities(im.fileValue[27]);
							im.mvi.setFpLimitPeoples(im.fileValue[28]);// 限乘人数
							im.mvi.setFpTicketHolder(im.fileValue[29]);
							im.mvi.setFpNoTaxamount(im.fileValue[30]);// 不含税金额
						}
					} else if (irparameter.result_option==1) {
						// XML结果输出
						im.invoiceResultXML = api.MPGetRecoResultXML();
					}
					// 是否获取切边图像
					if (irparameter.isOpenImageCutFuction
							&& irparameter.imageCutpath != null
							&& !irparameter.imageCutpath.equals("")) {
						// The directory is everything before the last '/'. For example,
						// "/sdcard/out/a.jpg" gives "/sdcard/out", which is created with its
						// parents before the engine writes. A path with no '/' makes lastIndexOf
						// return -1, and substring then throws.
						String dirPath = irparameter.imageCutpath.substring(0,
								irparameter.imageCutpath.lastIndexOf("/"));
						File file = new File(dirPath);
						if (!file.exists()) {
							file.mkdirs(); // 创建文件夹
						}
						// image_option is passed as the output format of the cropped image.
						api.MPSaveCropedImage(irparameter.imageCutpath,
								irparameter.image_option); // 保存切边的图像
						// The media-scanner broadcast asks the system to index the new file so it
						// appears to media apps.
						Intent scanIntent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						scanIntent.setData(Uri.parse("file://"
								+ irparameter.imageCutpath));
						sendBroadcast(scanIntent);
					}
				}
			}
			// Returned even when init or recognition failed, so callers must inspect
			// InvoiceReturnInitIDCard and recogResponseFlag themselves.
			return im;
		}

		/**
		 * 发票切边检测
		 */
		public int getInvoiceFrame(byte[] NV21, int width, int height, int[] point_x, int[] point_y) throws Exception {
			// Returns the init code when it is nonzero. Otherwise it returns the engine's
			// frame-detection result, with the point arrays passed straight through to the engine.
			int result = im.InvoiceReturnInitIDCard;
			if (im.InvoiceReturnInitIDCard == 0) {
				result = api.MPDetectFrameLines(NV21, width, height, point_x, point_y);
			}
			return result;
		}
		
		/**
		 * 营业执照切边检测
		 */
		public int getBussinessLicenseFrame(byte[] NV21, int width, int height, int[] point_x, int[] point_y) throws Exception {
			// Same gating as invoice frame detection: the engine's result on success, otherwise
			// the license init code.
			int result = 0;
			if (blm.BussinessLicenseReturnInitIDCard == 0) {
				result = blapi.DetectFrameLinesNV21(NV21, width, height, point_x, point_y);
			} else {
				result = blm.BussinessLicenseReturnInitIDCard;
			}
			return result;
		}
		
		/**
		 * 营业执照内存识别：返回值：0-成功，否则失败<br>
		 * 参数：<header args = int[] img, int imgwidth, int imgheight, int bitCount,
		 * int nEquipment><br>
		 */
		public int RecognizeMemory(int[] img, int width, int height,
				int bitCount, int nEquipment) throws Exception {
			// bitCount and nEquipment are forwarded unchanged. The init code is returned in place
			// of a result when init failed.
			int result = 0;
			if (blm.BussinessLicenseReturnInitIDCard == 0) {
				result = blapi.RecognizeMemory(img, width, height, bitCount,
						nEquipment);
			} else {
				result = blm.BussinessLicenseReturnInitIDCard;
			}
			return result;
		}

		/**
		 * 获取切边图像方法<br>
		 * 参数：<header args = String path, int format类型>
		 */
		public int SaveCropedImage(String path, int format) throws Exception {
			// Writes the license engine's cropped image only after a successful init, otherwise
			// returns the init code.
			int result = 0;
			if (blm.BussinessLicenseReturnInitIDCard == 0) {
				result = blapi.SaveCropedImage(path, format);
			} else {
				result = blm.BussinessLicenseReturnInitIDCard;
			}
			return result;
		}

		/**
		 * 将文件输入流转换成byte[]的方法<br>
		 * 参数：<header args = FileInputStream file>
		 */
		public byte[] readInputStream(FileInputStream file) {
			// Copies the whole stream in 1024-byte chunks. A null stream yields an empty array. On
			// IOException, the bytes read so far are returned and the file stream is not closed.
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			try {

				if (file != null) {
					int len;
					while ((len = file.read(buf)) != -1) {
						byteArrayOutputStream.write(buf, 0, len);
					}
				}
				// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
				// collected bytes afterwards.
				byteArrayOutputStream.close();
				if (file != null) {
					file.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return byteArrayOutputStream.toByteArray();
		}

		/**
		 * 获取营业执照识别结果（可根据自己需求进行设置）
		 */
		public BusinessLicenseMessage getBussinessLicenseRecogResult(
				BusinessLicenseRecogParameter parameter) throws Exception {
			if (blm.BussinessLicenseReturnInitIDCard == 0) {
				// Unlike invoice recognition, a file path takes precedence over memory data here.
				// The recognition return codes are not stored, so fields are read after either
				// call and also when no input matched.
				if (parameter.imageRecogPath != null
						&& !parameter.imageRecogPath.equals("")) { // 加载图片路径识别
					// 262143 即 0x3FFFF，选择全部识别字段
					blapi.RecognzeFromFile(parameter.imageRecogPath,
							262143); 
				} else if (parameter.rgbdata != null && parameter.rgbWidth > 0
						&& parameter.rgbHeight > 0) { // 内存数据识别
					blapi.RecognizeMemory(parameter.rgbdata, parameter.rgbWidth,
							parameter.rgbHeight, 24,
							262143);
				}
				// Reads field indexes 1 to 13 through the static BusinessLicenseAPI methods, not
				// the blapi instance. Index 0 of filename and fileValue is never written, and the
				// arrays need length 14 or more.
				for (int i = 1; i < 14; i++) {
					String name = BusinessLicenseAPI.GetFieldKeyword(i);
					String value = BusinessLicenseAPI.GetFieldContent(i);
					blm.filename[i] = name;
					blm.fileValue[i] = value;
				}
				// Values 1 to 13 map one-to-one onto the typed license fields in this order.
				blm.bl.setUnifiedSocialCreditCode(blm.fileValue[1]);// 社会统一信用代码
				blm.bl.setName(blm.fileValue[2]);// 名称
				blm.bl.setType(blm.fileValue[3]);// 类型
				blm.bl.setDomicile(blm.fileValue[4]);// 住所
				blm.bl.setLegalRepresentative(blm.fileValue[5]);// 法定代表人
				blm.bl.setRegisteredCapital(blm.fileValue[6]);// 注册资本
				blm.bl.setDateOfEstablishment(blm.fileValue[7]);// 成立日期
				blm.bl.setOperatingPeriod(blm.fileValue[8]);// 营业期限
				blm.bl.setOperatingScope(blm.fileValue[9]);// 经营范围
				blm.bl.setRegistrationAuthority(blm.fileValue[10]);// 登记机构
				blm.bl.setRegistrationDate(blm.fileValue[11]);// 登记日期
				blm.bl.setQR(blm.fileValue[12]);// 二维码
				blm.bl.setCopy(blm.fileValue[13]);// 正本或副本

				if (parameter.isOpenImageCutFuction
						&& parameter.imageCutpath != null
						&& !parameter.imageCutpath.equals("")) {
					// Same directory logic as invoice cropping: the part before the last '/' is
					// created if absent, and a path without '/' throws.
					String dirPath = parameter.imageCutpath.substring(0,
							parameter.imageCutpath.lastIndexOf("/"));
					File file = new File(dirPath);
					if (!file.exists()) {
						file.mkdirs(); // 创建文件夹
					}
					blapi.SaveCropedImage(parameter.imageCutpath,
							parameter.image_option); // 保存切边的图像
					Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					scanIntent.setData(Uri.parse("file://" + parameter.imageCutpath));
					sendBroadcast(scanIntent);
				}
			}

			// Returned whether or not init or recognition succeeded. Callers check
			// BussinessLicenseReturnInitIDCard.
			return blm;
		}
	}

	/**
	 * 初始化发票核心算法
	 */
	public void initInvoiceKernal() {
		// Created with the application context. It copies engine data and reads the authorization
		// asset.
		invoiceFileUtils = new InvoiceFileUtils(getApplicationContext());
		try {
			InputStream is2 = this.getAssets()
					.open("invoiceocr/version.txt");
			// The whole asset is read in one read call into a buffer sized by available().
			int length = is2.available();
			byte[] buffer = new byte[length];
			is2.read(buffer);
			is2.close();
			// The bundled version is decoded with the default charset and compared as-is, line
			// breaks included, with the text built from the stored file.
			String oldVersion = new String(buffer);

			// 读取SD卡中的内核版本
			String newVersion = "";
			String sdPath = getSDPath();
			if ((sdPath != null) && (!sdPath.equals(""))) {
				String VersionFile = invoicePath + "version.txt";
				if (new File(VersionFile).exists()) {
					FileReader fr = new FileReader(VersionFile);
					BufferedReader br = new BufferedReader(fr);
					String text = br.readLine();
					// Stored lines are concatenated without separators. For example, "1.0" then
					// "2" gives "1.02", so both files must match exactly in that form for the copy
					// to be skipped.
					while (text != null) {
						newVersion += text;
						text = br.readLine();
					}
					br.close();
					fr.close();
				}
				// A missing stored version file leaves newVersion empty, which forces the copy
				// from assets.
				if (!oldVersion.equals(newVersion)) {
					invoiceFileUtils.copyDataBase();
					invoiceFileUtils.copyBigFile();
				}
			}
			String lsc = invoiceFileUtils.readAssetFile(this.getAssets(),
					"authmode.lsc");
			// A null or empty authorization file skips engine init and sets the code to -10613
			// directly.
			if ((lsc != null) && (!lsc.equals(""))) {
				// Arguments are the engine data directory, invoice_type, this service as context,
				// and the authorization text.
				im.InvoiceReturnInitIDCard = api.MPInitInvoice(invoicePath,
						invoice_type, this, lsc);// 参数：内核动态库存放路径，初始化类型，上下文，授权文件
			} else {
				im.InvoiceReturnInitIDCard = -10613;
			}
			System.out
					.println("InvoiceReturnInitIDCard:" + im.InvoiceReturnInitIDCard);

			// Code -10090 is rewritten to 0, so recognition methods keep running. A warning toast
			// appears only when PercentageRandom returns 5.
			if (im.InvoiceReturnInitIDCard == -10090) {
				im.InvoiceReturnInitIDCard = 0;
				// 随机提示授权已过期
				int coin=mathRandom.PercentageRandom();
				if (coin==5) {
					// The Chinese message is shown only for language zh with country CN. Every
					// other locale gets the English text.
					Locale locale = getResources().getConfiguration().locale;
					String language = locale.getLanguage();
					String country = locale.getCountry();
					if (language.equals("zh")&&country.equals("CN")) {
						Toast.makeText(getApplicationContext(), "您的授权已到期，请更新授权，否则识别功能将停止使用！", Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(getApplicationContext(), "Your license has expired please update the authorization, otherwise will stop using the identification function！", Toast.LENGTH_LONG).show();
					}
				}
			}
		} catch (IOException e) {
			// IOException, for example from a missing asset, is printed. The init code is not
			// assigned on this path.
			e.printStackTrace();
		}
	}

	/**
	 * 初始化营业执照核心算法
	 */
	public void initBussinessLicenseKernal() {
		businessLicenseFileUtils = new BusinessLicenseFileUtils(
				getApplicationContext());
		try {
			// Mirrors the invoice init, using the license asset folder, BusinessLicensePath and
			// the license init code.
			InputStream is = this.getAssets().open(
					"bussinesslicenseocr/version.txt");
			int length = is.available();
			byte[] buffer = new byte[length];
			is.read(buffer);
			is.close();
			String oldVersion = new String(buffer);

			// 读取SD卡中的内核版本
			String newVersion = "";
			String sdPath = getSDPath();
			if ((sdPath != null) && (!sdPath.equals(""))) {
				String VersionFile = BusinessLicensePath + "version.txt"; // SD卡中的内核版本文件
				// 下面这一段即是用来读取SD卡中内核版本
				if (new File(VersionFile).exists()) {
					FileReader fr = new FileReader(VersionFile);
					BufferedReader br = new BufferedReader(fr);
					String text = br.readLine();
					while (text != null) {
						newVersion += text;
						text = br.readLine();
					}
					br.close();
					fr.close();
				}
				// 如果SD卡中内核版本不存在或者与当前版本不一致，则重新拷贝assets中的内核资料
				if (!oldVersion.equals(newVersion)) {
					businessLicenseFileUtils.copyDataBase();
					businessLicenseFileUtils.copyBigFile();
				}
			}
			String lsc = businessLicenseFileUtils.readAssetFile(this.getAssets(),
					"authmode.lsc"); // 授权文件
			if ((lsc != null) && (!lsc.equals(""))) {
				// The static StartBusinessLicense receives 0, the same directory for both path
				// arguments, the application context and the authorization text.
				blm.BussinessLicenseReturnInitIDCard = BusinessLicenseAPI
						.StartBusinessLicense(0, BusinessLicensePath,
								BusinessLicensePath, getApplicationContext(),
								lsc); // 初始化
			} else {
				blm.BussinessLicenseReturnInitIDCard = -10613;
			}
			System.out
					.println("BussinessLicenseReturnInitIDCard:"
									+ blm.BussinessLicenseReturnInitIDCard);

			// Same handling as the invoice engine: -10090 becomes 0, with an occasional
			// locale-specific toast.
			if (blm.BussinessLicenseReturnInitIDCard == -10090) {
				blm.BussinessLicenseReturnInitIDCard = 0;
				// 随机提示授权已过期
				int coin=mathRandom.PercentageRandom();
				if (coin==5) {
					Locale locale = getResources().getConfiguration().locale;
					String language = locale.getLanguage();
					String country = locale.getCountry();
					if (language.equals("zh")&&country.equals("CN")) {
						Toast.makeText(getApplicationContext(), "您的授权已到期，请更新授权，否则识别功能将停止使用！", Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(getApplicationContext(), "Your license has expired please update the authorization, otherwise will stop using the identification function！", Toast.LENGTH_LONG).show();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the external storage root when it is mounted, otherwise the system root directory.
	 */
	private String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory(); // 获取根目录
		} else {
			sdDir = Environment.getRootDirectory();
		}
		return sdDir.toString();
	}
}
