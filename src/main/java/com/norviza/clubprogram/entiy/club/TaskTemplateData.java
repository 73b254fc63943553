/*
 * Getter-only Serializable pair of a name and an id, both Strings that read null until filled.
 */
package com.norviza.clubprogram.entiy.club;

import java.io.Serializable;

public class TaskTemplateData implements Serializable {

    private String name;
    private String taskTemplateId;

    public String getName() {
        return name;
    }

    public String getTaskTemplateId() {
        return taskTemplateId;
    }
}
