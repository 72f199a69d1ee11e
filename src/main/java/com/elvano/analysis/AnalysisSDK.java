/*
 * Process-wide singleton holding one switch, on by default, that tells whether statistics may be
 * sent over the network. Code that might report reads isHttpReport, and any code can flip it with
 * setHttpReport.
 */
package com.elvano.analysis;

/**
 * 数据分析开关: 是否通过网络发送统计数据.
 */
public class AnalysisSDK {

    private static final AnalysisSDK INSTANCE = new AnalysisSDK();

    /**
     * Volatile, so a change made on one thread is seen by reads on other threads.
     */
    private volatile boolean httpReport = true;

    private AnalysisSDK() {
    }

    public static AnalysisSDK getInstance() {
        return INSTANCE;
    }

    public void setHttpReport(boolean httpReport) {
        this.httpReport = httpReport;
    }

    public boolean isHttpReport() {
        return httpReport;
    }
}
