/*
 * Map wrapper contract; owners call onDestroy to release held resources.
 */
package com.raltevia.map;

public interface IMapWrapper {

    void onDestroy();
}
