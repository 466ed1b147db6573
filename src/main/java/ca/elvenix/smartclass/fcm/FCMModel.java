package ca.elvenix.smartclass.fcm;

/**
 * Type of Splash's unused "model" field; nothing reads or fills it, so it declares no members.
 * The push payload itself is read key by key in FirebaseMessaging.
 */
public class FCMModel {
}
