package com.kernal.businesslicense;

import java.io.Serializable;

/**
 * One business licence recognition result. The init code stays -1 until the kernel has been
 * started; filename and fileValue are filled at indexes 1 to 13, slot 0 is unused.
 */
public class BusinessLicenseMessage implements Serializable {
    public int BussinessLicenseReturnInitIDCard = -1;    //init状态
    public String filename[] = new String[14];
    public String fileValue[] = new String[14];

    public BusinessLicense bl = new BusinessLicense();
}
