/*
 * Integer load priority levels from low up to immediate, ordered by value.
 */
package huya.com.image.util;

public interface PriorityMode {

    /**
     * 低优先级的
     */
    int PRIORITY_LOW = 1;


    /**
     * 正常优先级
     */
    int PRIORITY_NORMAL = 2;

    /**
     * 高优先级（列表图片加载时可以传递）
     */
    int PRIORITY_HIGH = 3;

    /**
     * 最高优先级（即时加载，主要用于图片头像）
     */
    int PRIORITY_IMMEDIATE = 4;
}
