/*
 * Models page data as an int code and a list of DataBean pages. Each page describes its template
 * size, image links at several sizes, category and name fields, page and photo counts, an optional
 * catalog, and extra image and text boxes in MoreInfo. Every class in the tree implements
 * Serializable, so a whole PageContentBean can go through Java serialization as long as each List
 * it holds is itself serializable. Pages and their boxes have setters and can be edited in place.
 * InfoArrayBean is the exception: it is fixed at construction and replaced whole.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
import java.util.List;

public class PageContentBean implements Serializable {
    private int code;
    /**
     * Null until filled. getData() returns this same list object, so changes made through it show
     * in the bean.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One page. It implements Serializable too, because serializing the outer bean walks into
     * every element of data and would throw NotSerializableException on an element that is not
     * serializable.
     */
    public static class DataBean implements Serializable {
        /**
         * Image and text boxes for the page, held in a MoreInfoBean; null until set.
         */
        private MoreInfoBean MoreInfo;
        /**
         * The template size is stored as ints, while box geometry in MoreInfoBean is stored as
         * Strings. Comparing the two needs parsing, e.g. Integer.parseInt of a Width of "300"
         * gives 300 to check against TplWidth.
         */
        private int TplWidth;
        private String PageType;
        /**
         * SmallUrl, BigUrl, OriginalUrl and LastOriginalUrl are each set and read on their own,
         * and nothing here keeps them in step.
         */
        private String LastOriginalUrl;
        private int TplHeight;
        private String BigUrl;
        /**
         * IsCustomized and IsDefault are Strings rather than booleans, so tests on them must
         * compare text.
         */
        private String IsCustomized;
        /**
         * Btid, BtCategory, BtName and BtType are plain Strings with setters, and no check ties
         * them to each other.
         */
        private String Btid;
        /**
         * Page and photo counts, held as an InfoArrayBean whose own fields cannot change, so
         * updating them means calling setInfoArray with a new instance.
         */
        private InfoArrayBean InfoArray;
        private String IsDefault;
        private String SmallUrl;
        private String OriginalUrl;
        private String BtCategory;
        private String BtName;
        private String BtType;
        /**
         * Catalog entries in list order, each a page string and a title string; null until set.
         */
        private List<CatalogArrayBean> CatalogArray;
        /**
         * Page is a String, so sorting or comparing pages needs parsing, since "10" sorts before
         * "9" as text.
         */
        private String Page;

        public MoreInfoBean getMoreInfo() {
            return MoreInfo;
        }

        public void setMoreInfo(MoreInfoBean MoreInfo) {
            this.MoreInfo = MoreInfo;
        }

        public int getTplWidth() {
            return TplWidth;
        }

        public void setTplWidth(int TplWidth) {
            this.TplWidth = TplWidth;
        }

        public String getPageType() {
            return PageType;
        }

        public void setPageType(String PageType) {
            this.PageType = PageType;
        }

        public String getLastOriginalUrl() {
            return LastOriginalUrl;
        }

        public void setLastOriginalUrl(String LastOriginalUrl) {
            this.LastOriginalUrl = LastOriginalUrl;
        }

        public int getTplHeight() {
            return TplHeight;
        }

        public void setTplHeight(int TplHeight) {
            this.TplHeight = TplHeight;
        }

        public String getBigUrl() {
            return BigUrl;
        }

        public void setBigUrl(String BigUrl) {
            this.BigUrl = BigUrl;
        }

        public String getIsCustomized() {
            return IsCustomized;
        }

        public void setIsCustomized(String IsCustomized) {
            this.IsCustomized = IsCustomized;
        }

        public String getBtid() {
            return Btid;
        }

        public void setBtid(String Btid) {
            this.Btid = Btid;
        }

        public InfoArrayBean getInfoArray() {
            return InfoArray;
        }

        public void setInfoArray(InfoArrayBean InfoArray) {
            this.InfoArray = InfoArray;
        }

        public String getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(String IsDefault) {
            this.IsDefault = IsDefault;
        }

        public String getSmallUrl() {
            return SmallUrl;
        }

        public void setSmallUrl(String SmallUrl) {
            this.SmallUrl = SmallUrl;
        }

        public String getOriginalUrl() {
            return OriginalUrl;
        }

        public void setOriginalUrl(String OriginalUrl) {
            this.OriginalUrl = OriginalUrl;
        }

        public String getBtCategory() {
            return BtCategory;
        }

        public void setBtCategory(String BtCategory) {
            this.BtCategory = BtCategory;
        }

        public String getBtName() {
            return BtName;
        }

        public void setBtName(String BtName) {
            this.BtName = BtName;
        }

        public String getBtType() {
            return BtType;
        }

        public void setBtType(String BtType) {
            this.BtType = BtType;
        }

        public List<CatalogArrayBean> getCatalogArray() {
            return CatalogArray;
        }

        public void setCatalogArray(List<CatalogArrayBean> CatalogArray) {
            this.CatalogArray = CatalogArray;
        }

        public String getPage() {
            return Page;
        }

        public void setPage(String Page) {
            this.Page = Page;
        }

        /**
         * Two lists of boxes: Image for image boxes and text for text boxes. Either may be null,
         * and the field names differ in case.
         */
        public static class MoreInfoBean implements Serializable {
            private List<ImageBean> Image;
            private List<TextBean> text;

            public List<ImageBean> getImage() {
                return Image;
            }

            public void setImage(List<ImageBean> Image) {
                this.Image = Image;
            }

            public List<TextBean> getText() {
                return text;
            }

            public void setText(List<TextBean> text) {
                this.text = text;
            }

            /**
             * An image box: its Content plus position (Left, Top) and size (Width, Height). All of
             * these are Strings, so code that places the box must parse them.
             */
            public static class ImageBean implements Serializable {
                private String Content;
                private String Height;
                private String Width;
                private String Left;
                private String Top;

                public String getContent() {
                    return Content;
                }

                public void setContent(String Content) {
                    this.Content = Content;
                }

                public String getHeight() {
                    return Height;
                }

                public void setHeight(String Height) {
                    this.Height = Height;
                }

                public String getWidth() {
                    return Width;
                }

                public void setWidth(String Width) {
                    this.Width = Width;
                }

                public String getLeft() {
                    return Left;
                }

                public void setLeft(String Left) {
                    this.Left = Left;
                }

                public String getTop() {
                    return Top;
                }

                public void setTop(String Top) {
                    this.Top = Top;
                }
            }

            /**
             * A text box with Content and the same four geometry fields as ImageBean, plus Align,
             * Color, Size, a separate Sizephone, Position and Maxword, all stored as Strings.
             */
            public static class TextBean implements Serializable {
                private String Content;
                private String Align;
                private String Color;
                private String Height;
                private String Left;
                private String Position;
                private String Size;
                private String Sizephone;
                private String Top;
                private String Width;
                /**
                 * Maxword is text as well, so turning it into a length limit takes
                 * Integer.parseInt, which throws on an empty or non-numeric value.
                 */
                private String Maxword;

                public String getContent() {
                    return Content;
                }

                public void setContent(String Content) {
                    this.Content = Content;
                }

                public String getAlign() {
                    return Align;
                }

                public void setAlign(String Align) {
                    this.Align = Align;
                }

                public String getColor() {
                    return Color;
                }

                public void setColor(String Color) {
                    this.Color = Color;
                }

                public String getHeight() {
                    return Height;
                }

                public void setHeight(String Height) {
                    this.Height = Height;
                }

                public String getLeft() {
                    return Left;
                }

                public void setLeft(String Left) {
                    this.Left = Left;
                }

                public String getPosition() {
                    return Position;
                }

                public void setPosition(String Position) {
                    this.Position = Position;
                }

                public String getSize() {
                    return Size;
                }

                public void setSize(String Size) {
                    this.Size = Size;
                }

                public String getSizephone() {
                    return Sizephone;
                }

                public void setSizephone(String Sizephone) {
                    this.Sizephone = Sizephone;
                }

                public String getTop() {
                    return Top;
                }

                public void setTop(String Top) {
                    this.Top = Top;
                }

                public String getWidth() {
                    return Width;
                }

                public void setWidth(String Width) {
                    this.Width = Width;
                }

                public String getMaxword() {
                    return Maxword;
                }

                public void setMaxword(String Maxword) {
                    this.Maxword = Maxword;
                }
            }
        }

        /**
         * Holds its two values from the constructor onward, since the class has no setters and no
         * no-argument constructor. New code must pass both strings, e.g. new InfoArrayBean("12",
         * "30").
         */
        public static class InfoArrayBean implements Serializable {
            private String PageNumber;
            private String PhotoNumber;

            /**
             * Stores both values as given. null is accepted and is later returned as-is by the
             * getters.
             */
            public InfoArrayBean(String PageNumber, String PhotoNumber) {
                this.PageNumber = PageNumber;
                this.PhotoNumber = PhotoNumber;
            }

            public String getPageNumber() {
                return PageNumber;
            }

            public String getPhotoNumber() {
                return PhotoNumber;
            }
        }

        /**
         * A catalog entry with the same PageStr and TitleStr fields as MuLuDialogBean. The two are
         * separate types, so moving entries between them means copying each field.
         */
        public static class CatalogArrayBean implements Serializable {
            private String PageStr;
            private String TitleStr;

            public String getPageStr() {
                return PageStr;
            }

            public void setPageStr(String PageStr) {
                this.PageStr = PageStr;
            }

            public String getTitleStr() {
                return TitleStr;
            }

            public void setTitleStr(String TitleStr) {
                this.TitleStr = TitleStr;
            }
        }
    }
}
