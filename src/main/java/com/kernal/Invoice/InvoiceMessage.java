/*
 * Serializable holder for one recognition result: image path and time, raw XML, up to 20
 * name/value pairs, status codes, and one pre-built field object per invoice type, so none of
 * those four is null.
 */
package com.kernal.Invoice;

import java.io.Serializable;

public class InvoiceMessage implements Serializable {
    public String picpath;
    public long time;

    public String invoiceResultXML = "";
    /**
     * Twenty slots each; every entry stays null until filled.
     */
    public String filename[] = new String[20];
    public String fileValue[] = new String[20];
    public int InvoiceReturnInitIDCard = -1;    //init状态
    public int ImageType = -1;  //发票类型

    public ValueAddedTaxInvoice vati = new ValueAddedTaxInvoice();
    public TrainTickets tt = new TrainTickets();
    public MotorVehicleInvoice mvi = new MotorVehicleInvoice();
    public VatSpecialInvoice vsi = new VatSpecialInvoice();
    public int recogResponseFlag = -1;         //识别回调结果
}
