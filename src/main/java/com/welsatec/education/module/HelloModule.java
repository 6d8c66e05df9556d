/*
 * Exposes a React Native module named HelloModule whose one JavaScript-callable method shows the
 * given text as a short Android toast and then emits a "hello event" with no payload through the
 * device event emitter.
 */
package com.welsatec.education.module;

import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * native module
 */
public class HelloModule extends ReactContextBaseJavaModule{

    private DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;

    public HelloModule(ReactApplicationContext reactContext){
        super(reactContext);
    }

    @ReactMethod
    public void sayHello(String name){
        Toast.makeText(getReactApplicationContext(),name,Toast.LENGTH_SHORT).show();

        // The emitter is fetched from the context on each call, so JS listeners of "hello event"
        // get null as their data.
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit("hello event", null);
    }

    @Override
    public String getName(){
        return "HelloModule";
    }
}
