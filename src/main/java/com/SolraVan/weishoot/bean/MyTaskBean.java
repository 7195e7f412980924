/*
 * Models a task response: code and msg beside one DataBean. That DataBean carries an identifier
 * string, an int liveId, an int isComplete and a list of MissionBean entries, each describing one
 * task with its counts, reward and state flags. Two further nested types, DataBean2 (a taskId with
 * a num) and DataBean3 (a liveId plus several counters and flags), are not held by any field here
 * and are created and filled on their own. All types are plain getter and setter holders with no
 * checks, so unset numbers read 0 and unset references read null.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class MyTaskBean {

    private int code;
    private String msg;
    /**
     * A single object rather than a list, unlike the list-shaped data of other responses in this
     * package. It is null until set.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the mission list with an identifier, a liveId and its own isComplete flag. That flag
     * is stored apart from each MissionBean's isComplete, and nothing links the two.
     */
    public static class DataBean {

        /**
         * A lower-case field exposed through getUCode and setUCode, so the accessor names do not
         * follow the field's spelling.
         */
        private String uCode;
        private int liveId;
        /**
         * A plain int. Nothing here limits it to 0 and 1, so any value set is kept.
         */
        private int isComplete;
        /**
         * Null until set, so callers iterating getMission must handle that case as well as an
         * empty list.
         */
        private List<MissionBean> mission;

        public int getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(int isComplete) {
            this.isComplete = isComplete;
        }
        public int getLiveId() {
            return liveId;
        }

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        public String getUCode() {
            return uCode;
        }

        public void setUCode(String uCode) {
            this.uCode = uCode;
        }

        public List<MissionBean> getMission() {
            return mission;
        }

        public void setMission(List<MissionBean> mission) {
            this.mission = mission;
        }

        /**
         * One task row. Counters and flags are ints, while taskTitle, taskContent, taskIcon and
         * taskRewardPrice are strings.
         */
        public static class MissionBean {
            /**
             * taskId : 1
             * taskType : 0
             * taskTitle : 测试任务
             * taskContent : 测试_任务数据_1
             * taskMode : 0
             * taskIcon : http://
             * taskRewardType : 0
             * taskRewardPrice : 500
             * taskDemandCount : 10
             * isComplete : 0
             * completeCount : 0
             * isGetReward : 0
             * isAllowChange : 0
             */

            private int taskId;
            private int taskType;
            private String taskTitle;
            private String taskContent;
            private int taskMode;
            private String taskIcon;
            private int taskRewardType;
            /**
             * A String even though the sample above shows a number, so arithmetic needs a parse.
             * For example, Integer.parseInt("500") gives 500, while a null or non-numeric value
             * throws NumberFormatException.
             */
            private String taskRewardPrice;
            /**
             * Kept apart from completeCount, and nothing here compares the two. A ratio such as
             * completeCount 3 against taskDemandCount 10 is for callers to work out.
             */
            private int taskDemandCount;
            private int isComplete;
            private int completeCount;
            private int isGetReward;
            private int isAllowChange;

            public int getIsComplete() {
                return isComplete;
            }

            public void setIsComplete(int isComplete) {
                this.isComplete = isComplete;
            }

            public int getCompleteCount() {
                return completeCount;
            }

            public void setCompleteCount(int completeCount) {
                this.completeCount = completeCount;
            }

            public int getIsGetReward() {
                return isGetReward;
            }

            public void setIsGetReward(int isGetReward) {
                this.isGetReward = isGetReward;
            }

            public int getIsAllowChange() {
                return isAllowChange;
            }

            public void setIsAllowChange(int isAllowChange) {
                this.isAllowChange = isAllowChange;
            }

            public int getTaskId() {
                return taskId;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public int getTaskType() {
                return taskType;
            }

            public void setTaskType(int taskType) {
                this.taskType = taskType;
            }

            public String getTaskTitle() {
                return taskTitle;
            }

            public void setTaskTitle(String taskTitle) {
                this.taskTitle = taskTitle;
            }

            public String getTaskContent() {
                return taskContent;
            }

            public void setTaskContent(String taskContent) {
                this.taskContent = taskContent;
            }

            public int getTaskMode() {
                return taskMode;
            }

            public void setTaskMode(int taskMode) {
                this.taskMode = taskMode;
            }

            public String getTaskIcon() {
                return taskIcon;
            }

            public void setTaskIcon(String taskIcon) {
                this.taskIcon = taskIcon;
            }

            public int getTaskRewardType() {
                return taskRewardType;
            }

            public void setTaskRewardType(int taskRewardType) {
                this.taskRewardType = taskRewardType;
            }

            public String getTaskRewardPrice() {
                return taskRewardPrice;
            }

            public void setTaskRewardPrice(String taskRewardPrice) {
                this.taskRewardPrice = taskRewardPrice;
            }

            public int getTaskDemandCount() {
                return taskDemandCount;
            }

            public void setTaskDemandCount(int taskDemandCount) {
                this.taskDemandCount = taskDemandCount;
            }
        }
    }
    /**
     * A standalone pair of ints that no field in this file holds. It can be built in one step
     * through the two-argument constructor.
     */
    public static class DataBean2 {
        /**
         * taskId : 1
         * num : 1
         */
        private int taskId;
        private int num;

        /**
         * Declaring the two-argument constructor removes Java's implicit no-argument one. This
         * empty constructor keeps new DataBean2() available, with both fields at 0.
         */
        public DataBean2(){}
        public DataBean2(int taskId, int num) {
            this.taskId = taskId;
            this.num = num;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * A standalone holder of counters and flags that no field in this file holds. Every int reads
     * 0 until set.
     */
    public static class DataBean3 {
        /**
         * liveId : 1
         * mSecond : 0
         * likeNum : 0
         * msgMun : 0
         * isShare : 0
         * isAttention : 0
         * isSendGift : 0
         */

        private String liveId;
        private int mSecond;
        private int likeNum;
        private int msgMun;
        private int isShare;
        private int isAttention;
        private int isSendGift;

        /**
         * Returns a String, while MyTaskBean.DataBean.getLiveId returns an int. Moving a value
         * between the two needs String.valueOf or Integer.parseInt.
         */
        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        /**
         * The getter and setter keep the lower-case m after get and set, giving getmSecond and
         * setmSecond rather than getMSecond.
         */
        public int getmSecond() {
            return mSecond;
        }

        public void setmSecond(int mSecond) {
            this.mSecond = mSecond;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getMsgMun() {
            return msgMun;
        }

        public void setMsgMun(int msgMun) {
            this.msgMun = msgMun;
        }

        public int getIsShare() {
            return isShare;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public int getIsSendGift() {
            return isSendGift;
        }

        public void setIsSendGift(int isSendGift) {
            this.isSendGift = isSendGift;
        }
    }
}
