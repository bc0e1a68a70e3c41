/*
 * An activity that adds nothing to Capacitor's BridgeActivity, so it inherits all its behavior
 * unchanged.
 */
package xyz.lordaza.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
