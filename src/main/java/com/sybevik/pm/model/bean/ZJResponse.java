/*
 * Wraps a response with a numeric code, a description text, and either a single result or a list
 * of results of type T.
 */
package com.sybevik.pm.model.bean;

import java.util.List;

public class ZJResponse<T> {

    private Integer Code;
    private String Desc;
    private T Result;
    private List<T> Results;

    public Integer getCode() {
        return Code;
    }

    public void setCode(Integer code) {
        Code = code;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    // Generic accessor lets callers receive the result as any type without an explicit cast
    @SuppressWarnings("unchecked")
    public <T> T getResult() {
        return (T) Result;
    }

    public void setResult(T result) {
        Result = result;
    }

    /**
     * The method's own T shadows the class parameter, so the caller chooses the element type. The
     * cast is unchecked, and a wrong choice fails with ClassCastException only when an element is
     * read.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getResults() {
        return (List<T>) Results;
    }

    public void setResults(List<T> results) {
        Results = results;
    }
}
