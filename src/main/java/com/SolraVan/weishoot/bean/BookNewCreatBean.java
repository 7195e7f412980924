/*
 * Holds the same set of top-level fields as BookDataBean, but only for reading. Every field, in
 * the outer class and in each nested type, has a getter, and none has a setter or declared
 * constructor. A new instance built with new therefore returns null or 0 throughout. Its nested
 * types are distinct classes from BookDataBean's even where the names match, and some of their
 * field types differ.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BookNewCreatBean {
    private MoreInfoBean MoreInfo;
    private String PageType;
    private List<CatalogArrayBean> CatalogArray;
    private String Btid;
    private InfoArrayBean InfoArray;
    private String IsCustomized;
    private String IsDefault;
    private String OriginalUrl;
    /**
     * TplHeight and TplWidth are ints, so they read 0 when unset, while the surrounding strings
     * read null.
     */
    private int TplHeight;
    private int TplWidth;
    private String BigUrl;
    private String BtCategory;
    private String BtName;
    private String BtType;
    private String LastOriginalUrl;
    private String Page;
    private String SmallUrl;

    public MoreInfoBean getMoreInfo() {
        return MoreInfo;
    }

    public String getPageType() {
        return PageType;
    }

    /**
     * Returns the stored list reference itself, or null when none was assigned. Changes made
     * through the returned list affect this bean.
     */
    public List<CatalogArrayBean> getCatalogArray() {
        return CatalogArray;
    }

    public String getBtid() {
        return Btid;
    }

    /**
     * Unlike the InfoArrayBean in BookDataBean, this one has an implicit no-argument constructor
     * and getters for both values.
     */
    public InfoArrayBean getInfoArray() {
        return InfoArray;
    }

    public String getIsCustomized() {
        return IsCustomized;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public String getOriginalUrl() {
        return OriginalUrl;
    }

    public int getTplHeight() {
        return TplHeight;
    }

    public int getTplWidth() {
        return TplWidth;
    }

    public String getBigUrl() {
        return BigUrl;
    }

    public String getBtCategory() {
        return BtCategory;
    }

    public String getBtName() {
        return BtName;
    }

    public String getBtType() {
        return BtType;
    }

    public String getLastOriginalUrl() {
        return LastOriginalUrl;
    }

    public String getPage() {
        return Page;
    }

    public String getSmallUrl() {
        return SmallUrl;
    }

    public static class MoreInfoBean {
        /**
         * The text list is lowercase while Image is capitalised. getText and getImage give both
         * lists the usual accessor names.
         */
        private List<TextBean> text;
        private List<ImageBean> Image;

        public List<TextBean> getText() {
            return text;
        }

        public List<ImageBean> getImage() {
            return Image;
        }

        public static class TextBean {
            private String Align;
            private String Color;
            private String Content;
            private String Height;
            private String Left;
            /**
             * Maxword is a String here, while BookDataBean's TextBean stores it as an int. Copying
             * between the two needs a parse in one direction and a conversion to string in the
             * other.
             */
            private String Maxword;
            private String Size;
            private String Sizephone;
            private String Top;
            private String Width;
            /**
             * Position exists only on TextBean. ImageBean has no matching field.
             */
            private String Position;

            public String getAlign() {
                return Align;
            }

            public String getColor() {
                return Color;
            }

            public String getContent() {
                return Content;
            }

            public String getHeight() {
                return Height;
            }

            public String getLeft() {
                return Left;
            }

            public String getMaxword() {
                return Maxword;
            }

            public String getSize() {
                return Size;
            }

            public String getSizephone() {
                return Sizephone;
            }

            public String getTop() {
                return Top;
            }

            public String getWidth() {
                return Width;
            }

            public String getPosition() {
                return Position;
            }
        }

        /**
         * This ImageBean holds only the five position and size strings plus Content. It lacks the
         * Maxword, Size and Sizephone values that BookDataBean's ImageBean can set.
         */
        public static class ImageBean {
            private String Content;
            private String Height;
            private String Left;
            private String Top;
            private String Width;

            public String getContent() {
                return Content;
            }

            public String getHeight() {
                return Height;
            }

            public String getLeft() {
                return Left;
            }

            public String getTop() {
                return Top;
            }

            public String getWidth() {
                return Width;
            }
        }
    }

    /**
     * Both catalog strings can only be read here. In BookDataBean the same pair has setters only.
     */
    public static class CatalogArrayBean {
        private String PageStr;
        private String TitleStr;

        public String getPageStr() {
            return PageStr;
        }

        public String getTitleStr() {
            return TitleStr;
        }
    }

    public static class InfoArrayBean {
        private String PageNumber;
        private String PhotoNumber;

        public String getPageNumber() {
            return PageNumber;
        }

        public String getPhotoNumber() {
            return PhotoNumber;
        }
    }
}
