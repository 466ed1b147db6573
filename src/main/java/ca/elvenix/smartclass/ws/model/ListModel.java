package ca.elvenix.smartclass.ws.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One entry of the legacy left menu: its title and its type, 0 for a section heading and 1 for an
 * item that can be picked.
 */
@Data
@AllArgsConstructor
public class ListModel {
    private String title;
    private int type;
}
