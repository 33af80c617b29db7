/*
 * Carries a task's outcome to subscribers. Only one of the two fields is set, depending on the
 * constructor used, and onEvent tells a loaded list from a status reply by which one is null.
 */
package com.teldenor.seriestv.eventbus;

import java.util.List;

/**
 * What the tasks post on the EventBus: a loaded list, or a result string such as "Sucesso".
 */
public class MessageEB {
    private List<?> list;
    private String result;

    public MessageEB(List<?> list) {
        this.list = list;
    }

    public MessageEB(String result) {
        this.result = result;
    }

    public List<?> getList() {
        return list;
    }

    public String getResult() {
        return result;
    }
}
