// Stand-in for the Getui push SDK's GTCmdMessage: a command receipt, which nothing here sends.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
