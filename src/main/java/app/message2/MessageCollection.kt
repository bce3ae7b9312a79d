/*
 * Holds chat messages in a TreeSet ordered by createdAt, newest first for DESC and oldest first
 * for ASC, and offers insert, upsert, removal, lookup and counting over that order. Every query
 * and mutation goes through the single sortedMessages set, and most methods lock the instance with
 * @Synchronized so compound steps like remove-then-add run as one unit. Ordering and element
 * identity both come from the comparator, so lookups by message object match on createdAt, while
 * lookups by messageId scan the whole set. Collections returned are newly built, not views of the
 * set.
 */
package app.message2

import app.message.BaseMessage
import chat.init.PaginationOrder
import logging.Logger
import java.util.ArrayList
import java.util.TreeSet

/**
 * order fixes the iteration direction for the collection's whole lifetime; the default DESC puts
 * the largest createdAt first.
 */
class MessageCollection(
    private val order: PaginationOrder = PaginationOrder.DESC
) {
    /**
     * Returns 0 whenever createdAt values are equal, so the TreeSet treats two different messages
     * with the same createdAt as one element: adding the second does nothing, and contains or
     * remove succeed for either. Example: with DESC, createdAt 5 against 3 yields -1, so 5 sorts
     * first.
     */
    private val comparator = object: Comparator<BaseMessage> {
        override fun compare(o1: BaseMessage, o2: BaseMessage): Int {
            return when {
                o1.createdAt > o2.createdAt -> {
                    if (order == PaginationOrder.DESC) {
                        -1
                    } else {
                        1
                    }
                }
                o1.createdAt < o2.createdAt -> {
                    if (order == PaginationOrder.DESC) {
                        1
                    } else {
                        -1
                    }
                }
                else -> 0
            }
        }
    }

    /**
     * Hands out the same instance the set uses, so callers sorting elsewhere get exactly this
     * collection's order.
     */
    internal fun getComparator() = comparator

    private val sortedMessages = TreeSet<BaseMessage>(comparator)

    /**
     * TreeSet.add keeps the stored element when an equal one (same createdAt) is present, so this
     * never replaces; updateIfExist or updateOrInsert do that.
     */
    @Synchronized
    fun add(message: BaseMessage) {
        sortedMessages.add(message)
    }

    @Synchronized
    fun addAll(messageList: Collection<BaseMessage>) {
        sortedMessages.addAll(messageList)
    }

    @Synchronized
    fun contains(message: BaseMessage): Boolean {
        return sortedMessages.contains(message)
    }

    @Synchronized
    fun remove(message: BaseMessage): Boolean {
        return sortedMessages.remove(message)
    }

    @Synchronized
    fun clear() {
        sortedMessages.clear()
    }

    /**
     * Each message is upserted through updateOrInsert, so existing matches are replaced too; only
     * messages with no match beforehand are returned, in input order.
     */
    @Synchronized
    fun insertAllIfNotExist(messages: List<BaseMessage>): List<BaseMessage> {
        val inserted = mutableListOf<BaseMessage>()
        messages.forEach {
            if (!updateOrInsert(it)) {
                inserted.add(it)
            }
        }
        return inserted
    }

    @Synchronized
    fun updateIfExist(message: BaseMessage): Boolean {
        // Remove-then-add is needed because TreeSet.add leaves an equal element in place; this
        // swaps in the new object at the same position in the order.
        val removed = sortedMessages.remove(message)
        if (removed) {
            sortedMessages.add(message)
        }
        return removed
    }

    @Synchronized
    fun updateAllIfExist(messages: List<BaseMessage>): Boolean {
        // `or` is an infix function, not a short-circuit operator, so every message is processed
        // even after one returns true; the result is true if any matched, and false for an empty
        // list.
        return messages.fold(false) { acc, msg -> acc or updateIfExist(msg) }
    }

    @Synchronized
    fun updateOrInsert(message: BaseMessage): Boolean {
        // Returns whether an equal element existed; the add runs in both cases, so the new object
        // ends up stored either way.
        val removed = sortedMessages.remove(message)
        sortedMessages.add(message)
        return removed
    }

    @Synchronized
    fun removeAllIfExist(messages: List<BaseMessage>): Boolean {
        // Matching goes through the comparator, so any stored message sharing a createdAt with one
        // in the list is removed; returns true if the set changed.
        return sortedMessages.removeAll(messages)
    }

    @Synchronized
    fun removeAllBefore(ts: Long): List<BaseMessage> {
        val removedList = mutableListOf<BaseMessage>()
        // Matches are collected first and removed afterward, because removing from the TreeSet
        // inside its own forEach would throw ConcurrentModificationException. Example: createdAt
        // 10, 20, 30 with ts 25 removes 10 and 20.
        sortedMessages.forEach {
            if (it.createdAt < ts) {
                removedList.add(it)
            }
        }
        sortedMessages.removeAll(removedList)
        return removedList
    }

    @Synchronized
    fun isEmpty(): Boolean {
        return sortedMessages.isEmpty()
    }

    /**
     * Has no lock of its own and relies on isEmpty being synchronized.
     */
    fun isNotEmpty(): Boolean {
        return !isEmpty()
    }

    @Synchronized
    fun getLatestMessage(): BaseMessage? {
        // Under DESC the comparator puts the largest createdAt first, so the newest message is the
        // first element; under ASC it is the last. Returns null when empty.
        return if (order == PaginationOrder.DESC) sortedMessages.firstOrNull() else sortedMessages.lastOrNull()
    }

    @Synchronized
    fun getOldestMessage(): BaseMessage? {
        return if (order == PaginationOrder.DESC) sortedMessages.lastOrNull() else sortedMessages.firstOrNull()
    }

    @Synchronized
    fun removeAllByMessageId(msgIds: List<Long>): List<BaseMessage> {
        // msgIds.contains is a linear search, and matching is by messageId rather than by the
        // comparator.
        val removedList = mutableListOf<BaseMessage>()
        sortedMessages.forEach {
            if (msgIds.contains(it.messageId)) {
                removedList.add(it)
            }
        }
        sortedMessages.removeAll(removedList)
        return removedList
    }

    @Synchronized
    operator fun get(messageId: Long): BaseMessage? {
        // Linear scan in collection order; returns the first message with that messageId, or null.
        return sortedMessages.find { it.messageId == messageId }
    }

    @Synchronized
    fun removeByMessageId(msgId: Long): BaseMessage? {
        // The message is found by messageId, then removed through the comparator, which matches by
        // createdAt.
        val removed = sortedMessages.find { it.messageId == msgId }
        removed?.let {
            sortedMessages.remove(it)
        }
        return removed
    }

    fun size() = sortedMessages.size
    fun hasMessage() = sortedMessages.isNotEmpty()

    @Synchronized
    fun copyToList(): List<BaseMessage> {
        return sortedMessages.toList()
    }

    @Synchronized
    fun filter(predicate: (BaseMessage) -> Boolean): List<BaseMessage> {
        return sortedMessages.filter(predicate)
    }

    /**
     * Both branches return the run of newest messages that satisfy the predicate, listed in the
     * collection's own order.
     */
    @Synchronized
    fun takeWhile(predicate: (BaseMessage) -> Boolean): List<BaseMessage> {
        return when (order) {
            PaginationOrder.DESC -> sortedMessages.takeWhile(predicate)
            PaginationOrder.ASC -> {
                val list = sortedMessages.toList() // copy
                if (list.isEmpty()) return emptyList()
                // Starts past the last, newest element so the loop can walk backward.
                val it = list.listIterator(list.size)
                while (it.hasPrevious()) {
                    if (!predicate(it.previous())) {
                        // previous() has already moved past the failing element, so next() steps
                        // forward again and leaves it out of the result.
                        it.next() // cancel previous()
                        break
                    }
                }
                // Example: ASC createdAt [1,2,3,4] with predicate createdAt > 2 stops at nextIndex
                // 2, so remainingSize is 2 and the result is [3,4]. If the newest message fails,
                // nextIndex equals size and the result is empty.
                val remainingSize = list.size - it.nextIndex()
                if (remainingSize == 0) return emptyList()
                val result = ArrayList<BaseMessage>(remainingSize)
                while (it.hasNext()) {
                    result.add(it.next())
                }
                result
            }
        }
    }

    /**
     * Counts from the oldest element upward and stops at the first one not earlier than ts (or not
     * equal to it, when inclusive), so it depends on the set order. Example: createdAt 10, 20, 30
     * with ts 20 gives 1, or 2 when inclusive.
     */
    @Synchronized
    fun getCountBefore(ts: Long, inclusive: Boolean): Int {
        var count = 0
        if (sortedMessages.isEmpty()) {
            return count
        }
        // Under DESC the descending iterator yields the oldest first; under ASC the normal
        // iterator already does.
        val iterator =
            if (order == PaginationOrder.DESC) sortedMessages.descendingIterator()
            else sortedMessages.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            when {
                next.createdAt < ts -> {
                    count += 1
                    continue
                }
                next.createdAt == ts && inclusive -> {
                    count += 1
                    continue
                }
                else -> {
                }
            }
            break
        }
        Logger.dev("getCountBefore ts=$ts, count=$count")
        return count
    }

    /**
     * Mirror of getCountBefore: counts from the newest element downward while createdAt is greater
     * than ts, or equal to it when inclusive. Example: createdAt 10, 20, 30 with ts 20 gives 1, or
     * 2 when inclusive.
     */
    @Synchronized
    fun getCountAfter(ts: Long, inclusive: Boolean): Int {
        var count = 0
        if (sortedMessages.isEmpty()) {
            return count
        }
        val iterator =
            if (order == PaginationOrder.DESC) sortedMessages.iterator()
            else sortedMessages.descendingIterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            when {
                next.createdAt > ts -> {
                    count += 1
                    continue
                }
                next.createdAt == ts && inclusive -> {
                    count += 1
                    continue
                }
                else -> {
                }
            }
            break
        }
        Logger.dev("getCountAfter ts=$ts, count=$count")
        return count
    }

    @Synchronized
    fun getSenders(): Set<String> {
        // The insertion-ordered set lists each id once, in the order its first message appears in
        // the collection; messages with no _sender or userId are skipped.
        val senderIds = linkedSetOf<String>()
        sortedMessages.forEach {
            it._sender?.userId?.let { senderId ->
                senderIds.add(senderId)
            }
        }
        return senderIds
    }
}
