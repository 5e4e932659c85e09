// Stand-in for wandersnail commons' ThreadMode: the thread an observer method runs on.
package cn.wandersnail.commons.poster;

public enum ThreadMode {
    POSTING, MAIN, BACKGROUND
}
