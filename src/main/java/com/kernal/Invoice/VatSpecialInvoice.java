package com.kernal.Invoice;

/***************************************************
 * 增值税专用发票识别要素结构体：与增值税普票的要素相同
 *
 */
public class VatSpecialInvoice extends ValueAddedTaxInvoice {
}
