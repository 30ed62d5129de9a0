// Stand-in for the rest of the Huawei HiAnalytics SDK: the config store, with its device-id record.
package com.huawei.hianalytics.ha.d.c.a;

public class a_2 {
    private static final a_2 instance = new a_2();
    private final Record record = new Record();

    public static a_2 a() {
        return instance;
    }

    public Record c() {
        return record;
    }

    public static class Record {
        private String odid;

        public void j(String odid) {
            this.odid = odid;
        }

        public String k() {
            return odid;
        }
    }
}
