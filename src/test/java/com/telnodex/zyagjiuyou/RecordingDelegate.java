/*
 * Records delegate callbacks as strings in arrival order, so tests can compare whole sequences
 * with one list equality. The static helpers reach private fields by reflection. viewerOf follows
 * the chain adapter, controller, properties, listener, which lets a test click or close a ready ad
 * as a viewer would. That chain depends on the adapter's mController field and on the superclass
 * fields properties and listener keeping their names.
 */
package com.telnodex.zyagjiuyou;

import com.bfwhxg.spfan.SimaoAdapterDelegate;
import com.bfwhxg.spfan.SimaoAggregate;
import com.bfwhxg.spfan.SimaoPlatformAdapter;

import cn.sirius.nga.properties.NGAdListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The aggregation SDK's side of the adapters: records each call as "call Adapter [details]".
 */
public class RecordingDelegate implements SimaoAdapterDelegate {
    /**
     * Public and appended in call order. Tests compare it directly and never clear it, so one
     * instance belongs to one test.
     */
    public final List<String> calls = new ArrayList<>();

    /**
     * Joins the call name, the adapter's simple class name and each detail with single spaces, for
     * example "onFailToReceiveAd SimaoJiuyouVideoAdapter AdZoneIdEmpty".
     */
    private void record(String call, SimaoPlatformAdapter adapter, Object... details) {
        StringBuilder line = new StringBuilder(call + " " + adapter.getClass().getSimpleName());
        for (Object detail : details) {
            line.append(" ").append(detail);
        }
        calls.add(line.toString());
    }

    /** The listener the adapter handed to the SDK, through which a viewer clicks and closes its ready ad. */
    public static NGAdListener viewerOf(SimaoPlatformAdapter adapter) throws ReflectiveOperationException {
        Object controller = field(adapter.getClass(), "mController").get(adapter);
        // properties and listener are read from the superclass, because getDeclaredField does not
        // see inherited fields.
        Object properties = field(controller.getClass().getSuperclass(), "properties").get(controller);
        return (NGAdListener) field(properties.getClass().getSuperclass(), "listener").get(properties);
    }

    /**
     * Looks only at fields declared on the given class itself. setAccessible lets private ones be
     * read.
     */
    public static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Override
    public void onReceiveAd(SimaoPlatformAdapter adapter) {
        record("onReceiveAd", adapter);
    }

    @Override
    public void onFailToReceiveAd(SimaoPlatformAdapter adapter, SimaoAggregate.ErrorType errorType) {
        record("onFailToReceiveAd", adapter, errorType);
    }

    @Override
    public void onFailToReceiveAd(SimaoPlatformAdapter adapter, SimaoAggregate.ErrorType errorType, String message) {
        // The message follows the error type, so SDK failures read as "type message".
        record("onFailToReceiveAd", adapter, errorType, message);
    }

    @Override
    public void onClicked(SimaoPlatformAdapter adapter) {
        record("onClicked", adapter);
    }

    @Override
    public void onSkipped(SimaoPlatformAdapter adapter) {
        record("onSkipped", adapter);
    }

    @Override
    public void onComplete(SimaoPlatformAdapter adapter) {
        record("onComplete", adapter);
    }
}
