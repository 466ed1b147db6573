package ca.elvenix.smartclass.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

/**
 * Notes kept on a student or staff profile.
 */
@Data
public class NotesBean implements Serializable {
    private String schoolCounselor;
}
