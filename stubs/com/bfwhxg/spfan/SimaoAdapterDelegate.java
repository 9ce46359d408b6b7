/*
 * Stand-in for the ad aggregation SDK that loads platform plug-ins: what an adapter reports.
 */
package com.bfwhxg.spfan;

public interface SimaoAdapterDelegate {
    void onReceiveAd(SimaoPlatformAdapter adapter);

    void onFailToReceiveAd(SimaoPlatformAdapter adapter, SimaoAggregate.ErrorType errorType);

    void onFailToReceiveAd(SimaoPlatformAdapter adapter, SimaoAggregate.ErrorType errorType, String message);

    void onClicked(SimaoPlatformAdapter adapter);

    void onSkipped(SimaoPlatformAdapter adapter);

    void onComplete(SimaoPlatformAdapter adapter);
}
