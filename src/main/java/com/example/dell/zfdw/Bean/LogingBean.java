/*
 * Holds a login answer as a numeric code plus a data object with the session token and user
 * fields. The class has only getters, so its values come from parsing the answer.
 */
package com.example.dell.zfdw.Bean;

public class LogingBean {

    private int code;
    private DataBean data;

    /**
     * The login tests treat 200 as success. Codes 1005, 1006 and 1007 each get their own refusal
     * toast, and any other code gives a generic failure.
     */
    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private int schoolId;
        private String signId;
        private String stuName;
        private int sutId;
        private String userId;
        private String userName;
        private String avatar;

        /**
         * The login tests expect this token to be saved under App_token after a successful login.
         */
        public String getToken() {
            return token;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public String getSignId() {
            return signId;
        }

        public String getStuName() {
            return stuName;
        }

        public int getSutId() {
            return sutId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
