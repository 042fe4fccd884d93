/*
 * Wrapper that gson fills from an API response by field name. Callers check isSuccssed and then
 * read data, and paged lists also read recordCount.
 */
package com.sybevik.pm.model;

/**
 * 接口统一返回结构。gson 按字段名读取：code 为 0 表示成功，message 为提示信息，data 为数据，
 * recordCount 为分页列表的总条数，allCount 为领卡记录的总卡数（可能没有，所以是 Integer）。
 *
 * @param <T> data 的类型
 */
public class Result<T> {

    /**
     * Primitive fields stay 0 when their key is missing, so a response without code counts as
     * success.
     */
    private int code;

    private String message;

    private T data;

    private int recordCount;

    /**
     * Stays null when absent, unlike recordCount, which reads as 0.
     */
    private Integer allCount;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public Integer getAllCount() {
        return allCount;
    }

    public void setAllCount(Integer allCount) {
        this.allCount = allCount;
    }

    /**
     * 请求是否成功：code 为 0 即成功。
     */
    public boolean isSuccssed() {
        return code == 0;
    }
}
