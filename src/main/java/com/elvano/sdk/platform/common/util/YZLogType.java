package com.elvano.sdk.platform.common.util;

/**
 * 游戏提交扩展数据的类型（SdkManager.submitExtendData）
 */
public enum YZLogType {
    /** 创建角色 */
    CREATE_ROLE,
    /** 进入游戏 */
    ENTER_GAME,
    /** 角色升级 */
    LEVEL_UP,
    /** 退出游戏 */
    EXIT_GAME
}
