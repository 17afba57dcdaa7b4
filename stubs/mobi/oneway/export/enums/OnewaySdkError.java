// Stand-in for the OneWay ad SDK: the ad service is not rebuilt here.
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    LOAD_ERROR
}
