package ca.elvenix.smartclass.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Class channel notifications. No caller reads the response itself yet, so only the common
 * envelope is mapped; ResultBean is what the screens use.
 */
public class ClassChanelResponse extends CommonResponse {

    /**
     * One notification. Serializable because it is passed as the "object" extra to the channel
     * editor.
     */
    @Data
    public static class ResultBean implements Serializable {
        private List<FilesBean> files;

        /**
         * An attached file: the same record as the shared FilesBean.
         */
        public static class FilesBean extends ca.elvenix.smartclass.server.sharedmodels.FilesBean {
        }
    }
}
