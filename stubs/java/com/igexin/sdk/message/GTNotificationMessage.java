// Stand-in for the Getui push SDK's GTNotificationMessage: a notification event, which nothing here sends.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
