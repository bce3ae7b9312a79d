/*
 * Names the three states a Resource carries: loading, success and error.
 */
package app.driver.api

enum class ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}
