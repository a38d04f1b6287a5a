/*
 * Serializable value object for the fields read from a train ticket, each a private String reached
 * through a getter and setter. Fields start as null and hold text exactly as set, with no parsing
 * of dates, times or fares. Default serialization ties the stored form to these field names, so
 * renaming a field breaks earlier saved copies.
 */
package com.kernal.Invoice;

import java.io.Serializable;

/***************************************************
 * 火车票识别要素数结构体
 *
 */
public class TrainTickets implements Serializable {
    public String getSeatType() {
        return seatType;
    }

    /**
     * The setters for seatType, idcardNumber and peopleName need "this." because the parameter
     * shares the field's name; the other setters differ from their field by the capital first
     * letter.
     */
    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public String getIdcardNumber() {
        return idcardNumber;
    }

    public void setIdcardNumber(String idcardNumber) {
        this.idcardNumber = idcardNumber;
    }

    public String getPeopleName() {
        return peopleName;
    }

    public void setPeopleName(String peopleName) {
        this.peopleName = peopleName;
    }

    /**
     * TrainNumber and TrainNo are separate fields; setting one leaves the other unchanged.
     */
    public String getTrainNumber() {
        return TrainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        TrainNumber = trainNumber;
    }

    public String getTrainNo() {
        return TrainNo;
    }

    public void setTrainNo(String trainNo) {
        TrainNo = trainNo;
    }

    public String getDepartureStation() {
        return DepartureStation;
    }

    public void setDepartureStation(String departureStation) {
        DepartureStation = departureStation;
    }

    public String getTerminalStation() {
        return TerminalStation;
    }

    public void setTerminalStation(String terminalStation) {
        TerminalStation = terminalStation;
    }

    /**
     * DepartureDate and DepatureTime are kept apart, so a caller that needs one timestamp must
     * join them itself.
     */
    public String getDepartureDate() {
        return DepartureDate;
    }

    public void setDepartureDate(String departureDate) {
        DepartureDate = departureDate;
    }

    public String getDepatureTime() {
        return DepatureTime;
    }

    public void setDepatureTime(String depatureTime) {
        DepatureTime = depatureTime;
    }

    public String getSeatInfo() {
        return SeatInfo;
    }

    public void setSeatInfo(String seatInfo) {
        SeatInfo = seatInfo;
    }

    /**
     * Fare text as set; parse it before any arithmetic.
     */
    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    /**
     * 姓名
     */
    private String peopleName;
    /**
     * 身份证号码
     */
    private String idcardNumber;
    /**
     * 列车车次
     */
    private String TrainNumber;
    /**
     * 车次编号
     */
    private String TrainNo;
    /**
     * 发站
     */
    private String DepartureStation;
    /**
     * 终点站
     */
    private String TerminalStation;
    /**
     * 出站日期
     */
    private String DepartureDate;
    /**
     * 出站时刻
     */
    private String DepatureTime;
    /**
     * 座位号
     */
    private String SeatInfo;
    /**
     * 现价
     */
    private String Money;
    /**
     * 座位类型
     */
    private String seatType;

}
