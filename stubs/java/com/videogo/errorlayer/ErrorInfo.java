// Stand-in for the Ezviz camera SDK's ErrorInfo: why a player failed.
package com.videogo.errorlayer;

public class ErrorInfo {
    public int errorCode;
    public String moduleCode;
    public String description;
    public String sulution;
}
